package hint;

import android.app.Activity;

import app.pitch.AiPlayer;
import app.pitch.GameState;
import com.briteren.cards.game.move.Move;

/**
 * One hint request: the activity it was asked in, the computer player that works out the move,
 * the move once found, and whether the request was given up (the table moved on).
 */
public final class HintTask {
    public final Activity activity;
    public final AiPlayer aiPlayer;
    public volatile Move hint;
    public volatile boolean cancelled;
    /** The table's state the hint is for. */
    public final GameState state;

    public HintTask(Activity activity, AiPlayer aiPlayer, GameState state) {
        this.activity = activity;
        this.aiPlayer = aiPlayer;
        this.state = state;
    }
}
