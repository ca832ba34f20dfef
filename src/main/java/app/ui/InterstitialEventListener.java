package app.ui;

import android.media.AudioManager;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.fv;
import com.briteren.android.pitch.PitchApplication;

import logging.Log2;
import analytics.Analytics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialEventListener extends FullScreenContentCallback {

    public final fv interstitial;

    public InterstitialEventListener(fv interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        interstitial.i = null;

        interstitial.b();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Analytics analytics = (Analytics) interstitial.g;
        analytics.logEvent("ad_interstitial_closed");

        AdType adType = PitchApplication.settings.getAdChoice();
        // For every ad type except INTERSTITIAL_WITH_AUDIO, the music stream is unmuted when the
        // ad closes.
        if (adType != AdType.INTERSTITIAL_WITH_AUDIO) {
            AudioManager audioManager = (AudioManager) interstitial.h;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        interstitial.b();
        // Measured with elapsedRealtime, which keeps counting during sleep and ignores wall-clock
        // changes. The stored time is now plus 60 seconds.
        interstitial.c = SystemClock.elapsedRealtime() + 60000L;
        Runnable runnable = (Runnable) interstitial.j;
        if (runnable != null) {
            // The runnable runs once and is then cleared, so a second close does not repeat it. A
            // missing runnable is only logged.
            runnable.run();
            interstitial.j = null;
        } else {
            Log2.log("ad closed runnable null");
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Analytics analytics = (Analytics) interstitial.g;
        analytics.logEvent("ad_interstitial_failed_to_show");

        interstitial.i = null;
        interstitial.b();
    }
}
