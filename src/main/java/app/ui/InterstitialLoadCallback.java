/*
 * Receives the outcome of an interstitial load for the shared InterstitialAds holder: success
 * stores the ad, clears the loading flag and logs an event, while failure only schedules a delayed
 * step.
 */
package app.ui;

import android.os.Handler;

import com.google.android.gms.internal.ads.InterstitialAds;

import com.google.android.gms.ads.LoadAdError;
import analytics.Analytics;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Schedules a follow-up on the interstitial 60 seconds after a failed load.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAds interstitial;

    public InterstitialLoadCallback(InterstitialAds interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // new Handler() binds to the calling thread's looper, so the posted step runs on that
        // thread once 60000 ms have passed.
        new Handler().postDelayed(new androidx.activity.PostedStep(19, interstitial), 60000L);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        interstitial.loading = false;
        interstitial.ad = ad;
        Analytics analytics = (Analytics) interstitial.analytics;
        analytics.logEvent("ad_interstitial_loaded");
    }
}
