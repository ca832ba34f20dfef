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
        fv ads = interstitial;
        ads.i = null;

        ads.b();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        fv ads = interstitial;
        Analytics analytics = (Analytics) ads.g;
        analytics.logEvent("ad_interstitial_closed");

        AdType adType = PitchApplication.settings.getAdChoice();
        // For every ad type except INTERSTITIAL_WITH_AUDIO, the music stream is unmuted when the
        // ad closes.
        if (adType != AdType.INTERSTITIAL_WITH_AUDIO) {
            AudioManager audioManager = (AudioManager) ads.h;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        ads.b();
        // Measured with elapsedRealtime, which keeps counting during sleep and ignores wall-clock
        // changes. The stored time is now plus 60 seconds.
        ads.c = SystemClock.elapsedRealtime() + 60000L;
        Runnable runnable = (Runnable) ads.j;
        if (runnable != null) {
            // The runnable runs once and is then cleared, so a second close does not repeat it. A
            // missing runnable is only logged.
            runnable.run();
            ads.j = null;
        } else {
            Log2.log("ad closed runnable null");
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        fv ads = interstitial;
        Analytics analytics = (Analytics) ads.g;
        analytics.logEvent("ad_interstitial_failed_to_show");

        ads.i = null;
        ads.b();
    }
}
