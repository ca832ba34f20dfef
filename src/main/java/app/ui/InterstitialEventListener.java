/*
 * Handles full-screen events of an interstitial held by the shared InterstitialAds object. Showing
 * and failing to show both drop the current ad and start the next load; closing logs an event, may
 * unmute music, starts a load, sets the earliest next show time and runs the one-shot onClosed
 * callback.
 */
package app.ui;

import android.media.AudioManager;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.InterstitialAds;
import com.briteren.android.pitch.PitchApplication;

import logging.Log2;
import analytics.Analytics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialEventListener extends FullScreenContentCallback {

    public final InterstitialAds interstitial;

    public InterstitialEventListener(InterstitialAds interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        interstitial.ad = null;

        interstitial.load();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Analytics analytics = (Analytics) interstitial.analytics;
        analytics.logEvent("ad_interstitial_closed");

        AdType adType = PitchApplication.settings.getAdChoice();
        // The music stream is unmuted for every ad choice except INTERSTITIAL_WITH_AUDIO.
        if (adType != AdType.INTERSTITIAL_WITH_AUDIO) {
            AudioManager audioManager = (AudioManager) interstitial.audioManager;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        interstitial.load();
        // elapsedRealtime is a monotonic clock, so changing the wall clock cannot move this; the
        // next show is held off until 60 s after this close.
        interstitial.nextShowTime = SystemClock.elapsedRealtime() + 60000L;
        Runnable runnable = (Runnable) interstitial.onClosed;
        if (runnable != null) {
            runnable.run();
            // Cleared after running so a later close does not run the same callback again.
            interstitial.onClosed = null;
        } else {
            Log2.log("ad closed runnable null");
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Analytics analytics = (Analytics) interstitial.analytics;
        analytics.logEvent("ad_interstitial_failed_to_show");

        interstitial.ad = null;
        interstitial.load();
    }
}
