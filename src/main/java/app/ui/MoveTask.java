package app.ui;

import logging.Log2;
import com.briteren.android.cards.PlayActivity;
import com.briteren.cards.game.move.Move;

public final class MoveTask implements Runnable {

    public final TrickAnimationWaiter waiter;
    public final Move move;
    public final int kind;

    public MoveTask(TrickAnimationWaiter waiter, Move move, int kind) {
        this.kind = kind;
        this.waiter = waiter;
        this.move = move;
    }

    @Override
    public void run() {
        // Kind 0 submits the move to the table; any other kind logs it and counts down the
        // latch.
        switch (kind) {
            case 0:
                PlayActivity activity = waiter.activity;
                if (!activity.isFinishing()) {
                    activity.removePending(waiter.index);
                    // Kind 1 makes this callback take the logging branch, which releases the
                    // latch.
                    MoveTask callback = new MoveTask(waiter, move, 1);
                    if (activity.tableFragment == null || activity.isActivityGone()) {
                        break;
                    }

                    activity.tableFragment.submitMove(move, callback);
                }
                break;
            default:
                Log2.log(waiter.index + ": move: " + move);
                waiter.moveLatch.countDown();
        }

    }
}
