package app.ui;

import android.content.Context;
import android.media.MediaPlayer;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

public final class SoundPlayer {
    /**
     * Raw sound resources kept in this fixed order.
     */
    public static final int[] SOUND_RES_IDS = new int[] {
            R.raw.shuffle, R.raw.pass_cards, R.raw.play_card, R.raw.take_trick, R.raw.win
    };
    public final GameSettings settings;
    public final Context context;
    public MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        this.context = context;
        // Read once here, so PitchApplication.settings must be set before a SoundPlayer is
        // built.
        this.settings = PitchApplication.settings;
    }

    /** Plays the sound of the index in SOUND_RES_IDS, unless sounds are switched off. */
    public void play(int index) {
        if (!settings.prefs.getBoolean("soundEffects", true)) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, SOUND_RES_IDS[index]);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
