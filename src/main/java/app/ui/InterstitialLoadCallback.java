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
        InterstitialAds ads = interstitial;

        // The no-argument Handler uses the calling thread's looper, so that thread must have one.
        // The delay is 60 seconds.
        new Handler().postDelayed(new androidx.activity.PostedStep(19, ads), 60000L);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // The cast assumes the loader always passes an InterstitialAd.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        InterstitialAds ads = interstitial;
        ads.loading = false;
        ads.ad = interstitialAd;
        Analytics analytics = (Analytics) ads.analytics;
        analytics.logEvent("ad_interstitial_loaded");
    }
}
