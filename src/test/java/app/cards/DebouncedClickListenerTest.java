/*
 * Checks that DebouncedClickListener forwards only clicks that come more than 750 ms after the
 * click before.
 */
package app.cards;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebouncedClickListenerTest {
    int clicks;

    @Test
    public void clicksWithin750msOfTheLastAreIgnored() {
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                clicks++;
            }
        };
        // Traced: the first click counts, the clicks after the 500, 500 and 750 ms gaps fall
        // inside the window, and 751 ms clears it, so the count is two.
        for (long gap : new long[] {1000, 500, 500, 750, 751}) {
            SystemClock.sleep(gap);
            listener.onClick(null);
        }
        // the ignored clicks at +500 and +750 still restart the wait
        assertEquals(2, clicks);
    }
}
