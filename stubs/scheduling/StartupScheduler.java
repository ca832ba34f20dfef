// Stand-in for datatransport's WorkInitializer, as named in the merged
// app.input.DispatchingCallback.
package scheduling;

public class StartupScheduler {
    public Object eventStore;
    public Object workScheduler;
}
