package app.cards;

import app.pitch.GameState;
import app.widget.FinishCallback;
import hint.HintTask;

/**
 * Runs an AI algorithm to compute the best play.
 */
public final class HintThread extends Thread {

    public final HintTask hintTask;
    public final GameState gameState;
    public final long token;
    public final Runnable onFinished;

    /**
     * Creates a new instance with the specified values.
     *
     * @param hintTask the container of hint thread objects
     */
    public HintThread(HintTask hintTask, GameState gameState, long token, FinishCallback onFinished) {
        this.hintTask = hintTask;
        this.gameState = gameState;
        this.token = token;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        // The move is computed off the UI thread and stored in hintTask, where HintCompletionTask
        // reads it later.
        hintTask.hint = hintTask.aiPlayer.buildMove(gameState);

        // HintCompletionTask checks this again, since the activity can start finishing before the
        // posted task runs.
        if (!hintTask.activity.isFinishing()) {
            hintTask.activity.runOnUiThread(new HintCompletionTask(this, token, onFinished));
        }
    }
}
