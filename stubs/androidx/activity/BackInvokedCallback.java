// Stand-in for androidx's merged back-callback lambdas, in the package
// app.widget.BackDispatcherCompat names; kind 1 is appcompat's AppCompatDelegateImpl back callback,
// which hands a back press to the delegate.
package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.widget.AppCompatDelegateImpl;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        if (kind == 1) {
            ((AppCompatDelegateImpl) target).onBackPressed();
        }
    }
}
