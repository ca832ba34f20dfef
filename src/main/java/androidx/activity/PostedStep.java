package androidx.activity;

import android.view.View;

import app.overlay.HintTask;
import app.ui.TrickAnimationWaiter;
import com.google.android.gms.internal.ads.InterstitialAds;

import com.briteren.android.cards.IconLabelView;
import com.briteren.android.pitch.R;

/**
 * Posted steps of the app, picked by kind: 16 shows the main menu's loading overlay, 17 marks a computer seat's
 * move as pending, 19 loads an
 * interstitial again after a failed load, 18 lays out
 * a resized icon label again.
 */
public final class PostedStep implements Runnable {
    public final int kind;
    public final Object target;

    public PostedStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                HintTask overlay = (HintTask) target;
                if (!overlay.dismissed) {
                    overlay.showRunnable = null;
                    overlay.activity.findViewById(R.id.loading_overlay).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 17: {
                // a computer seat starts its turn: pending until its MoveTask reaches the table
                TrickAnimationWaiter waiter = (TrickAnimationWaiter) target;
                waiter.activity.pending.add((long) waiter.index);
                break;
            }
            case 19: {
                // the retry after a failed interstitial load
                InterstitialAds interstitial = (InterstitialAds) target;
                interstitial.loading = false;
                interstitial.load();
                break;
            }
            default:
                ((IconLabelView) target).textView.requestLayout();
                break;
        }
    }
}
