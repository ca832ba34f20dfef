package app.ui;

import android.os.Handler;

import com.google.android.gms.internal.ads.fv;

import com.google.android.gms.ads.LoadAdError;
import analytics.Analytics;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Schedules a follow-up on the interstitial 60 seconds after a failed load.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final fv interstitial;

    public InterstitialLoadCallback(fv interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The no-argument Handler uses the calling thread's looper, so that thread must have one.
        // The delay is 60 seconds.
        new Handler().postDelayed(new androidx.activity.d_2(19, interstitial), 60000L);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        interstitial.e = false;
        interstitial.i = ad;
        Analytics analytics = (Analytics) interstitial.g;
        analytics.logEvent("ad_interstitial_loaded");
    }
}
