package app.ui;

import logging.Log2;
import com.briteren.android.cards.PlayActivity;
import com.briteren.cards.game.move.Move;

public final class MoveTask implements Runnable {

    public final TrickAnimationWaiter context;
    public final Move move;
    public final int index;

    public MoveTask(TrickAnimationWaiter context, Move move, int index) {
        this.index = index;
        this.context = context;
        this.move = move;
    }

    @Override
    public void run() {
        // Index 0 submits the move to the table; any other index logs it and counts down the
        // latch.
        switch (index) {
            case 0:
                PlayActivity activity = context.activity;
                if (!activity.isFinishing()) {
                    activity.removePending(context.index);
                    // Index 1 makes this callback take the logging branch, which releases the
                    // latch.
                    MoveTask callback = new MoveTask(context, move, 1);
                    if (activity.tableFragment == null || activity.isActivityGone()) {
                        break;
                    }

                    activity.tableFragment.submitMove(move, callback);
                }
                break;
            default:
                Log2.log(context.index + ": move: " + move);
                context.moveLatch.countDown();
        }

    }
}
