// Stand-in for Firebase components' Deferred, as named in app.crashlytics.DeferredAnalyticsState.
package deferred;

public interface DeferredSource {
}
