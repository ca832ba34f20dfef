// Stand-in for Google Play services' activity-scoped listener tracker, as named in the merged
// app.widget.DataHolder2.
package results;

public class LifecycleTracker {
    public static LifecycleTracker forActivity(android.app.Activity activity) {
        return new LifecycleTracker();
    }

    public void track(CompletionListener listener) {
    }
}
