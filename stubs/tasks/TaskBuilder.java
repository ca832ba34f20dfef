// Stand-in for Google Play services' TaskApiCall.Builder, as named in the merged
// app.widget.DataHolder2.
package tasks;

public class TaskBuilder {
    public Object call;
    public int methodKey;

    public static TaskBuilder builder() {
        return new TaskBuilder();
    }

    public Object build() {
        return this;
    }
}
