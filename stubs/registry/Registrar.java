// Stand-in for Firebase components' OptionalProvider (a Deferred), as named in
// app.crashlytics.DeferredAnalyticsState. Analytics is not served, so no provider ever arrives:
// the handlers are kept and never called.
package registry;

import deferred.DeferredCallback;
import deferred.DeferredSource;

import java.util.ArrayList;

public class Registrar implements DeferredSource {
    public final ArrayList<DeferredCallback> handlers = new ArrayList<>();

    public synchronized void addHandler(DeferredCallback handler) {
        handlers.add(handler);
    }
}
