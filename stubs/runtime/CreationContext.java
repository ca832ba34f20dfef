// Stand-in for datatransport's CreationContext, as named in the merged app.widget.DataHolder2.
package runtime;

public class CreationContext {
    public CreationContext(android.content.Context context, time.TimeSource wallClock, time.TimeSource monotonicClock) {
    }
}
