// Stand-in for Firebase components' Deferred.DeferredHandler, as named in the merged
// app.input.DispatchingCallback.
package deferred;

public interface DeferredCallback {
    void onAvailable(DeferredProvider provider);
}
