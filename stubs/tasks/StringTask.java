// Stand-in for a Play Games remote call (increment an achievement), as named in the merged
// app.widget.DataHolder2.
package tasks;

public class StringTask {
    public StringTask(String id) {
    }
}
