// Stand-in for Crashlytics' UnavailableAnalyticsEventLogger, as named in
// app.crashlytics.DeferredAnalyticsState: with no analytics it drops each bundle.
package noop;

import android.os.Bundle;

import subscribers.EventSubscriber;

public class NoopListener implements EventSubscriber {
    public final int kind;

    public NoopListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
    }
}
