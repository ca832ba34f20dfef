/*
 * Wraps the platform back-dispatch API. Registering builds a callback bound to the given delegate
 * and returns it, and the caller must keep it because unregistering needs it again; the dispatcher
 * is passed as Object and cast.
 */
package app.widget;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * Helpers for registering back callbacks with an {@link OnBackInvokedDispatcher}.
 */
public abstract class BackDispatcherCompat {

  public static OnBackInvokedCallback registerCallback(final Object dispatcher,
          final AppCompatDelegateImpl activity) {
    // requireNonNull makes a null activity fail here, before anything is registered.
    final androidx.activity.BackInvokedCallback cb = new androidx.activity.BackInvokedCallback(1, Objects.requireNonNull(activity));
    compat.BackCallbacks.register((OnBackInvokedDispatcher) dispatcher, cb);
    return cb;
  }

  public static void unregisterCallback(final Object dispatcher, final Object callback) {
    final OnBackInvokedCallback cb = compat.BackCallbacks.toCallback(callback);
    ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(cb);
  }

  public static OnBackInvokedDispatcher getDispatcher(final Activity callingActivity) {
    return callingActivity.getOnBackInvokedDispatcher();
  }
}
