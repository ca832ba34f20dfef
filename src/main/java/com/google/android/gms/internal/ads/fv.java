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
public final class fv {
    /** elapsedRealtime before which no ad is shown. */
    public long c;
    /** A load is under way. */
    public boolean e;
    public final Analytics g = Analytics.getInstance();
    public final AudioManager h;
    public InterstitialAd i;
    /** Runs once the shown ad is closed. */
    public Runnable j;
    public final Context context;

    public fv(Activity activity) {
        context = activity.getApplicationContext();
        h = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Loads the next ad unless one is loaded or loading. */
    public void b() {
        if (i != null || e) {
            return;
        }
        e = true;
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    /** Shows the loaded ad, then runs next; with no ad to show, next runs at once. */
    public void a(Activity activity, Runnable next) {
        InterstitialAd ad = i;
        if (ad == null || SystemClock.elapsedRealtime() < c) {
            next.run();
            return;
        }
        j = next;
        if (PitchApplication.settings.getAdChoice() != AdType.INTERSTITIAL_WITH_AUDIO) {
            h.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        ad.setFullScreenContentCallback(new InterstitialEventListener(this));
        ad.show(activity);
    }
}
