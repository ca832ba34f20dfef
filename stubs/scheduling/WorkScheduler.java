// Stand-in for datatransport's WorkScheduler, as named in the merged app.input.DispatchingCallback.
package scheduling;

public interface WorkScheduler {
    void schedule(transport.TransportContext context, int attempt, boolean force);
}
