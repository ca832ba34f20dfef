// Stand-in for Crashlytics' holder of the analytics connector, as named in the merged
// app.input.DispatchingCallback.
package connector;

public class ConnectorHolder {
    public final java.util.concurrent.atomic.AtomicReference reference = new java.util.concurrent.atomic.AtomicReference();
}
