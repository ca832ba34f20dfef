// Stand-in for datatransport's SynchronizationGuard.CriticalSection, as named in the merged
// app.input.DispatchingCallback.
package store;

public interface CriticalSection {
    Object execute();
}
