package app.cards;

import com.briteren.android.cards.PlayActivity;

import hint.HintTask;
import logging.Log2;

/**
 * Runs on the UI thread after the hint has been computed and
 * calls the onFinished callback unless the hint was cancelled.
 */
public final class HintCompletionTask implements Runnable {

    public final HintThread hintThread;
    public final long token;
    public final Runnable onFinished;

    /**
     * Creates a new instance with the specified values.
     *
     * @param hintThread the thread that computed the hint
     */
    public HintCompletionTask(HintThread hintThread, long token, Runnable onFinished) {
        this.hintThread = hintThread;
        this.token = token;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        HintTask ht = hintThread.hintTask;

        // If the activity is finishing, nothing runs, neither onHintReady nor onFinished.
        if (!ht.activity.isFinishing()) {
            ((PlayActivity) ht.activity).onHintReady(token);

            Log2.debug("finished hint task cancelled: " + ht.cancelled);

            // onHintReady still runs for a cancelled hint. Only the callback is suppressed.
            if (!ht.cancelled) {
                onFinished.run();
            }
        }
    }
}
