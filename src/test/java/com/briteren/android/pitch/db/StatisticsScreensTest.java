/*
 * Plays recorded statistics back through the individual and partnership statistics screens under
 * Robolectric. Each test writes deals and games straight into a statistics database, opens the
 * screen and reads the text it renders. freshStart clears the game settings and both database
 * instances, then runs the application's onCreate again, so data from one test does not reach the
 * next. The text helper runs the main looper first, because the screens fill their fields after
 * setup returns.
 */
package com.briteren.android.pitch.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bidding.GameSettings;
import app.game.rules.BidOptions;
import app.game.rules.GameState;
import app.game.rules.GameType;
import app.pitch.SeatOptions;

import com.briteren.android.pitch.IndividualStatisticsActivity;
import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {
    @Before
    public void freshStart() {
        GameSettings.instance = null;
        IndividualStatisticsDatabase.INSTANCE = null;
        PartnershipStatisticsDatabase.INSTANCE = null;
        ((PitchApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** A finished deal as the engine summarises it, with the given points per seat or side. */
    private static GameState deal(String contract, String scores) {
        // Only the contract and the trailing score list vary; the rest of the summary is a fixed
        // string, and the score list has four entries (one per seat) or two (one per side).
        return new GameState("0$AS,KH,QD,TD/2C$AS,KH,QD,TD/$1 P P P$" + contract
                + "$$S:1:AS KH QD TD:1$ASKHQDTD,,,$AS:2S:HIGH,JACK:LOW::$0,1,0,0$10,0,0,0$1,0,0,0$" + scores);
    }

    /**
     * Only the totals are set, in seat or side order, so that each recorded game has final scores
     * to rank.
     */
    private static SeatOptions game(Integer... scores) {
        SeatOptions seats = new SeatOptions();
        seats.totals = Arrays.asList(scores);
        return seats;
    }

    /**
     * Fifty rounds of 100 ms of looper time plus a 10 ms real sleep give both posted and
     * background work time to finish before the view is read; the cast requires the id to name a
     * TextView.
     */
    private static String text(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void individualScreenShowsAveragesAndClearsOnlyItsMode() throws InterruptedException {
        BidOptions auction = new BidOptions(GameType.INDIVIDUAL_AUCTION);
        GameSettings.getInstance().applyGame(auction);
        IndividualStatisticsDatabase db = IndividualStatisticsDatabase.getInstance();
        // scores by seat: north, east, south, west
        db.recordDeal(deal("S 3 H", "1,0,3,0"), auction, "ia");
        db.recordDeal(deal("S 4 C", "1,2,-4,1"), auction, "ia");
        db.recordDeal(deal("W 2 D", "0,1,2,-2"), auction, "ia");
        // This deal is recorded under a different game type and tag, so clearing the auction
        // game's statistics must leave it; the row count at the end checks that.
        db.recordDeal(deal("N 2 S", "2,0,0,0"), new BidOptions(GameType.INDIVIDUAL), "i");
        // South's 11 ties north's for the top total, and the screen still counts one first place
        // for south out of one game, shown as 1 (100%).
        db.recordGame(game(11, 5, 11, 2), auction, "ia");

        Activity screen = Robolectric.buildActivity(IndividualStatisticsActivity.class).setup().get();
        // south: (3 - 4 + 2) / 3, two of the three bids, first place in the one game
        assertEquals("0.33", text(screen, R.id.statistics_prompt_hand_average_score_south_entry));
        // South bid the first two auction deals and west bid the third, so the count is 2 of 3,
        // which shows as 67% once rounded.
        assertEquals("2 (67%)", text(screen, R.id.statistics_prompt_hand_bids_south_entry));
        assertEquals("1 (100%)", text(screen, R.id.statistics_prompt_first_place_south_entry));

        // Clearing asks for confirmation first, so the positive button of the latest dialog is
        // clicked to carry it out.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_statistics));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no deals left the average shows as a bare 0 rather than a decimal.
        assertEquals("0", text(screen, R.id.statistics_prompt_hand_average_score_south_entry));
        assertEquals("0 (0%)", text(screen, R.id.statistics_prompt_first_place_south_entry));
        // the individual game without an auction keeps its deal
        try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM IndividualDealStatistics", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void partnershipScreenShowsEachSidesAverage() throws InterruptedException {
        BidOptions auction = new BidOptions(GameType.PARTNERSHIP_AUCTION);
        GameSettings.getInstance().applyGame(auction);
        PartnershipStatisticsDatabase db = PartnershipStatisticsDatabase.getInstance();
        // Partnership scores have two entries, north-south first and east-west second.
        db.recordDeal(deal("E 2 S", "1,-2"), auction, "pa");
        db.recordDeal(deal("N 3 H", "3,1"), auction, "pa");
        db.recordGame(game(11, 7), auction, "pa");

        Activity screen = Robolectric.buildActivity(PartnershipStatisticsActivity.class).setup().get();
        // north-south: (1 + 3) / 2 and its one bid made; east-west: (-2 + 1) / 2
        assertEquals("2", text(screen, R.id.statistics_prompt_hand_average_score_north_south_entry));
        // The whole average above shows as 2 and this one as -0.5, so the screen shows no trailing
        // zeros.
        assertEquals("-0.5", text(screen, R.id.statistics_prompt_hand_average_score_east_west_entry));
        // North bid N 3 H and north-south scored 3 on it, so the side's one bid counts as made.
        assertEquals("1 (100%)", text(screen, R.id.statistics_prompt_bids_north_south_made_entry));
    }
}
