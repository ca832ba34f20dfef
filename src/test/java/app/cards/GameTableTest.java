/*
 * Runs PlayActivity under Robolectric through whole games, answering prompts through the views
 * alone. freshStart resets the static settings and statistics singletons and reruns the
 * application's onCreate. Each test then applies a game type before the activity starts. play
 * repeatedly idles the main looper and calls tap, which clicks the first visible, enabled button
 * from TAPS or else a card of hand 2, until a stop condition holds. The statistics assertions
 * compare row counts read through count before and after a game.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.bidding.GameSettings;
import app.game.rules.BidOptions;
import app.game.rules.GameType;
import app.pitch.GameAction;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

/** The player (SOUTH) plays through the table's own prompts, as a person would tap them. */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
    // bids before the pass, so the player also makes contracts and chooses trumps
    private static final int[] TAPS = {R.id.hand_over_continue_button, R.id.continue_button,
            R.id.bid_dialog_bid_two, R.id.bid_dialog_bid_three, R.id.bid_dialog_bid_four, R.id.bid_dialog_bid_six,
            R.id.bid_dialog_bid_pass, R.id.bid_dialog_bid_one, R.id.bid_choice_spades, R.id.bid_choice_hearts,
            R.id.select_cards_prompt_continue};
    /**
     * Counts the taps made in a row while gameState.timestamp stayed at lastState; tap uses it to
     * pick a different card each time the table did not move.
     */
    private int tries;
    private long lastState;

    /**
     * Runs before each test; the static instances are cleared first, so none left by an earlier
     * test remain when onCreate runs again.
     */
    @Before
    public void freshStart() {
        GameSettings.instance = null;
        IndividualStatisticsDatabase.INSTANCE = null;
        PartnershipStatisticsDatabase.INSTANCE = null;
        ((PitchApplication) RuntimeEnvironment.getApplication()).onCreate();
        // every sound plays, so the one played last can be told
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // apply updates the in-memory preferences at once, before any activity starts; a zero
        // think time keeps computer turns from adding delays between looper idles.
        PitchApplication.settings.prefs.edit().putInt("minComputerThinkTime", 0)
                .putString("playerComputerLevels", "1,1,1,1").apply();
    }

    /**
     * setup takes the activity through create, start and resume to a visible state; the controller
     * is returned so tests can later pause, stop, restart or destroy it.
     */
    private ActivityController<PlayActivity> start() {
        // as the main menu's startGame builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup();
    }

    /** Answers whatever prompt shows until the game is over or the view stopAt shows, or, with NO_ID, until SOUTH is to play a card. */
    private GameScreen play(PlayActivity activity, int stopAt) throws InterruptedException {
        GameScreen table = activity.tableFragment;
        // Runs at most 5000 rounds, each advancing the main looper by 800 ms of clock time; if no
        // stop condition holds, the table is returned as is and the caller's assertions decide.
        for (int step = 0; step < 5000; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            // With stopAt set to NO_ID, findViewById finds nothing and visible is false. Only the
            // third test can then stop the loop: a prompt is up and the hand lists more than one
            // trick.
            if (visible(activity, R.id.game_over_main_menu) || visible(activity, stopAt)
                    || stopAt == View.NO_ID && table.currentPrompt != null && table.gameState.tricks != null && table.gameState.tricks.size() > 1) {
                break;
            }
            // Nothing on screen could be answered, so a short real-time wait comes before the next
            // idle.
            if (!tap(activity)) {
                Thread.sleep(2);
            }
        }
        return table;
    }

    private boolean tap(PlayActivity activity) {
        // The order of TAPS decides which of several visible buttons is pressed; the click's own
        // result is returned.
        for (int id : TAPS) {
            if (visible(activity, id)) {
                return activity.findViewById(id).performClick();
            }
        }
        // Index 2 is SOUTH's hand; with no selection listener or no cards, no card pick is wanted.
        HandLayout hand = activity.tableFragment.getTableLayout().getHandLayout(2);
        if (hand.selectionListener == null || hand.getChildCount() == 0) {
            return false;
        }
        long state = activity.tableFragment.gameState.timestamp;
        // For example, three taps at the same timestamp give tries 0, 1 and 2; a new timestamp
        // resets it to 0.
        tries = state == lastState ? tries + 1 : 0;
        lastState = state;
        // a card the rules refuse leaves the prompt as it was (or the selection not yet complete):
        // the next tap tries the next card
        View card = hand.getChildAt(tries % hand.getChildCount());
        // tries modulo the child count cycles through the cards, so tries 7 on a 6-card hand picks
        // index 1. A card with touch disabled is not clicked, and the false result sends play to
        // its short wait.
        return ((CardView) card).touchEnabled && card.performClick();
    }

    /**
     * A view counts only when it is present, shown together with its ancestors, and enabled, so
     * disabled controls are never tapped.
     */
    private static boolean visible(PlayActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.isEnabled();
    }

    /**
     * Counts the rows of a statistics table: names starting with Partnership go to the partnership
     * database, all others to the individual one.
     */
    private static long count(String table) {
        android.database.Cursor cursor = (table.startsWith("Partnership") ? PartnershipStatisticsDatabase.getInstance()
                : IndividualStatisticsDatabase.getInstance()).query("SELECT COUNT(*) FROM " + table, null);
        // COUNT(*) yields one row, so its first column holds the count.
        cursor.moveToFirst();
        return cursor.getLong(0);
    }

    @Test
    public void playsAWholeIndividualAuctionGameIntoItsStatistics() throws InterruptedException {
        // The game type is applied before start so the activity begins with it. The count is taken
        // before play so the test sees exactly one new game row.
        GameSettings.getInstance().applyGame(new BidOptions(GameType.INDIVIDUAL_AUCTION));
        long games = count("IndividualGameStatistics");
        GameScreen table = play(start().get(), R.id.game_over_main_menu);
        assertEquals(GameAction.endGame, table.gameState.action);
        assertEquals(games + 1, count("IndividualGameStatistics"));
        assertTrue(count("IndividualDealStatistics") > 0);
    }

    @Test
    public void playsAWholePartnershipAuctionGameToItsEnd() throws InterruptedException {
        GameSettings.getInstance().applyGame(new BidOptions(GameType.PARTNERSHIP_AUCTION2));
        long games = count("PartnershipGameStatistics");
        PlayActivity activity = start().get();
        GameScreen table = play(activity, R.id.game_over_main_menu);
        assertEquals(GameAction.endGame, table.gameState.action);
        assertEquals(games + 1, count("PartnershipGameStatistics"));
        // the game-over prompt and the end-of-game sound
        assertNotNull(table.getChildFragmentManager().findFragmentByTag("GameOverFragment"));
        assertEquals(R.raw.win, shadowOf(activity.soundPlayer.mediaPlayer).getSourceResId());
        // the rating prompt; "later" puts it off past the next game's end
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rate_dialog_later).performClick();
        assertFalse(prompt.isShowing());
        // Runs the game-over handler again with the same state; assertSame then shows that no
        // newer dialog was opened.
        activity.onGameOver(table.gameState);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void playsAPedroHandThroughItsDiscards() throws InterruptedException {
        // every non-trump must go: the prompt offers exactly the discards the rules take, and the
        // hand goes on to its tricks; in this deal sequence the player holds no trump, so every
        // card is a discard already chosen
        GameSettings.getInstance().applyGame(new BidOptions(GameType.PEDRO));
        // The intent extra fixes the deal sequence the activity deals from.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayActivity.class).putExtra("ARG_DEAL_SEQUENCE_ID", 5L)).setup().get();
        // NO_ID stops play once SOUTH faces a prompt with more than one trick recorded, which is
        // after the discards.
        assertEquals(GameAction.playPlayTrick, play(activity, View.NO_ID).gameState.action);
    }

    @Test
    public void theHandOversGameTitleOpensTheGamePointsOfEachSeatOrSide() throws InterruptedException {
        // the hand-over's game column and the details' total, each seat in the individual form, each side in the team form
        int[][] individual = {{R.id.hand_score_prompt_game_south, R.id.hand_score_game_details_prompt_south_total},
                {R.id.hand_score_prompt_game_west, R.id.hand_score_game_details_prompt_west_total},
                {R.id.hand_score_prompt_game_north, R.id.hand_score_game_details_prompt_north_total},
                {R.id.hand_score_prompt_game_east, R.id.hand_score_game_details_prompt_east_total}};
        int[][] team = {{R.id.hand_score_prompt_game_south, R.id.hand_score_game_details_prompt_we_total},
                {R.id.hand_score_prompt_game_west, R.id.hand_score_game_details_prompt_they_total}};
        for (GameType type : new GameType[] {GameType.INDIVIDUAL, GameType.PARTNERSHIP}) {
            GameSettings.getInstance().applyGame(new BidOptions(type));
            // Clearing the saved game keeps the second start from resuming the first type's game.
            PitchApplication.settings.clearSavedGame();
            PlayActivity activity = start().get();
            play(activity, R.id.hand_score_prompt_game_name);
            TextView title = activity.findViewById(R.id.hand_score_prompt_game_name);
            assertEquals("Game", title.getText().toString());
            title.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int[] column : type == GameType.INDIVIDUAL ? individual : team) {
                // Worked case: a game column of "1 (15)" gives "15", which must equal that seat's
                // or side's total in the details.
                String game = ((TextView) activity.findViewById(column[0])).getText().toString();
                // "1 (15)" or "- (12)": the trick points in brackets
                assertEquals(game.substring(game.indexOf('(') + 1, game.indexOf(')')),
                        ((TextView) activity.findViewById(column[1])).getText().toString());
            }
        }
    }

    @Test
    public void aFlexibleBidIsReportedOnce() throws InterruptedException {
        // the tap turns the prompt's controls off, so a second quick tap reports nothing more
        GameSettings.getInstance().applyGame(new BidOptions(GameType.THIRTEEN_POINT_PARTNERSHIP_AUCTION));
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayActivity.class).putExtra("ARG_DEAL_SEQUENCE_ID", 5L)).setup().get();
        // play stops once the flexible bid control is visible and enabled, before tapping it.
        play(activity, R.id.bid_dialog_flexible_bid);
        View bid = activity.findViewById(R.id.bid_dialog_flexible_bid);
        bid.performClick();
        assertFalse(bid.isEnabled());
    }

    @Test
    public void settingsChangedElsewhereApplyOnReturnToTheTable() {
        ActivityController<PlayActivity> table = start();
        table.pause().stop();
        // commit writes the change synchronously, so it is in place before the table restarts.
        PitchApplication.settings.prefs.edit().putString("screenOrientation", "LANDSCAPE").commit();
        table.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, table.get().getRequestedOrientation());
    }

    @Test
    public void continuesAGameLeftMidHand() throws InterruptedException {
        ActivityController<PlayActivity> first = start();
        GameScreen table = play(first.get(), View.NO_ID);
        // SOUTH's view of the game mid-hand; destroying the activity must leave a saved game under
        // gameJson.
        String state = table.engine.getPlayerState(2);
        first.pause().stop().destroy();
        assertNotNull(PitchApplication.settings.prefs.getString("gameJson", null));

        PlayActivity again = start().get();
        // The text from the first state's first '|' onward must match in the resumed game; the
        // text before that point is left out.
        assertEquals(state.substring(state.indexOf('|')), again.tableFragment.engine.getPlayerState(2).substring(state.indexOf('|')));
        // The resumed game must still play through to its end.
        assertEquals(GameAction.endGame, play(again, R.id.game_over_main_menu).gameState.action);
    }
}
