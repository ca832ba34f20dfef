package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import analytics.Analytics;
import app.ui.AdType;
import app.ui.InterstitialEventListener;
import app.ui.InterstitialLoadCallback;

/**
 * The interstitial ad between games: keeps the next ad loaded, shows it at most once a minute
 * (muting the music unless the ad choice keeps the sound), then runs the step that waited for it.
 */
public final class InterstitialAds {
    /** elapsedRealtime before which no ad is shown. */
    public long nextShowTime;
    /** A load is under way. */
    public boolean loading;
    public final Analytics analytics = Analytics.getInstance();
    public final AudioManager audioManager;
    public InterstitialAd ad;
    /** Runs once the shown ad is closed. */
    public Runnable onClosed;
    public final Context context;

    public InterstitialAds(Activity activity) {
        context = activity.getApplicationContext();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Loads the next ad unless one is loaded or loading. */
    public void load() {
        if (ad != null || loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    /** Shows the loaded ad, then runs next; with no ad to show, next runs at once. */
    public void show(Activity activity, Runnable next) {
        InterstitialAd shown = ad;
        if (shown == null || SystemClock.elapsedRealtime() < nextShowTime) {
            next.run();
            return;
        }
        onClosed = next;
        if (PitchApplication.settings.getAdChoice() != AdType.INTERSTITIAL_WITH_AUDIO) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        shown.setFullScreenContentCallback(new InterstitialEventListener(this));
        shown.show(activity);
    }
}
