package app.ui;

import app.game.GameObserver;
import com.briteren.android.cards.PlayActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The constructor sets only index and activity; requestTime, endMillis and moveLatch start as
 * 0, 0 and null.
 */
public final class TrickAnimationWaiter implements GameObserver
{
    public final int index;
    public final PlayActivity activity;
    public long requestTime;
    public long endMillis;
    public CountDownLatch moveLatch;

    /**
     * Static, so one interval is shared by every waiter.
     */
    public static long averageDelay = 50;

    public TrickAnimationWaiter(int index, PlayActivity activity) {
        this.index = index;
        this.activity = activity;
    }
}
