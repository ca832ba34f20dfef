// Stand-in for Google Play services' TaskExecutors, as named in the merged app.widget.DataHolder2.
package results;

public class TaskExecutors {
    public static final Object DEFAULT = new Object();
}
