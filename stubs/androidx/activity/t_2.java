// Stand-in for androidx's merged back-callback lambdas, under the merged name
// app.widget.BackDispatcherCompat uses; kind 1 is appcompat's AppCompatDelegateImpl back callback,
// which hands a back press to the delegate.
package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.widget.AppCompatDelegateImpl;

public final class t_2 implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public t_2(int kind, Object target) {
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
