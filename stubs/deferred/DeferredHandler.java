// Stand-in for Firebase components' Deferred.DeferredHandler, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge: a thin name over deferred.DeferredCallback (the same
// library interface as named in app.input.DispatchingCallback).
package deferred;

public interface DeferredHandler extends DeferredCallback {
    void onDeferredReady(DeferredProvider provider);

    @Override
    default void onAvailable(DeferredProvider provider) {
        onDeferredReady(provider);
    }
}
