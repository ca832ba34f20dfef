/*
 * Drives the play screen under Robolectric. Each test resets the settings and billing singletons,
 * starts the application and launches PlayActivity, either plainly or on a fixed deal sequence. It
 * then steps the game by idling the main looper and submitting moves chosen by PitchAiPlayer for
 * the player's seat. Other helpers tell whether the player is to act and pick menu items through
 * onOptionsItemSelected. Tests check the menu items, hint, undo, the last-trick, play-log, scores
 * and claim prompts, trick dismissal, auto play of the last card and finishing a hand early,
 * mostly through the fragments found under their tags and the game state's action.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import actions.AppActions;
import app.bidding.GameSettings;
import app.game.rules.BidOptions;
import app.game.rules.PitchAiPlayer;
import app.game.rules.SuitParser;
import app.pitch.GameAction;
import app.ui.LastTrickFragment;
import cards.bridge.Trick2;
import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.billing.BillingDataSource;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

/** The play screen's menu and the table's helpers, through PlayActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest {
    /**
     * Set by launch; screen is the activity's tableFragment, whose gameState, engine and
     * submitMove the tests drive directly.
     */
    PlayActivity activity;
    GameScreen screen;

    @Before
    public void start() {
        // Clearing both singletons makes getInstance build fresh ones, so preferences or billing
        // state changed by one test do not carry into the next; onCreate then runs the app's
        // start-up against them.
        GameSettings.instance = null;
        BillingDataSource.instance = null;
        ((PitchApplication) RuntimeEnvironment.getApplication()).onCreate();
        // every sound plays, so the one played last can be told
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // All four computer levels at "1" fix the opponents to the simplest level; tests that need
        // other levels overwrite this preference before they launch.
        GameSettings.getInstance().prefs.edit().putString("playerComputerLevels", "1,1,1,1").commit();
    }

    void launch() {
        // setup() takes the activity through create, start and resume, so the table fragment
        // exists once get() returns.
        activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        screen = activity.tableFragment;
    }

    /** The table of a deal sequence, as a link or the main menu's dialog starts it. */
    void launch(long dealSequence) {
        // The ARG_DEAL_SEQUENCE_ID extra picks the deal sequence; tests that count on a particular
        // hand, such as one that leads to a claim, pass a fixed number here.
        activity = Robolectric.buildActivity(PlayActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                PlayActivity.class).putExtra("ARG_DEAL_SEQUENCE_ID", dealSequence)).setup().get();
        screen = activity.tableFragment;
    }

    void idle() {
        // Advances the main looper's clock by 500 ms so posted and delayed main-thread work runs;
        // the short real sleep after it gives work outside the main looper time to progress before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The move a computer of this level would make in the player's seat. */
    com.briteren.cards.game.move.Move aiMove(String level) {
        // The computer player is built for the human seat with the table's own rules, so the move
        // it returns fits that seat in the current state.
        return new PitchAiPlayer(new SuitParser(), (BidOptions) screen.engine.rules, screen.humanPlayerIndex(), level)
                .buildMove(screen.gameState);
    }

    boolean myTurn() {
        // A null seatToAct counts as not the player's turn.
        return screen.gameState.seatToAct != null && screen.gameState.seatToAct == screen.humanPlayerIndex();
    }

    /** Plays the player's steps as a computer would until the player is to play a card (and more cards were played than minCards). */
    void playUntilMyCard(int minTricks) {
        // Each round idles once and then acts at most once. It returns when the player is to play
        // a card and the trick count is above minTricks. Otherwise it submits a level-1 move when
        // the player is to act or bidding is at bidBidDone, or it closes the end-of-hand prompt.
        // With minTricks -1, any non-null trick list passes; with 0, at least one trick must
        // exist. After 3000 rounds it fails and names the current action.
        for (int i = 0; i < 3000; i++) {
            idle();
            boolean tricksDone = screen.gameState.tricks != null && screen.gameState.tricks.size() > minTricks;
            if (screen.gameState.action == GameAction.playPlayTrick && myTurn() && tricksDone) {
                return;
            }
            if (myTurn() || screen.gameState.action == GameAction.bidBidDone) {
                screen.submitMove(aiMove("1"));
            } else if (screen.gameState.action.phase == app.pitch.GamePhase.endHand) {
                screen.onPromptClosed();
            }
        }
        throw new AssertionError("no card to play: " + screen.gameState.action);
    }

    boolean select(int id) {
        // The boolean is whether the activity handled the item, which the tests assert is true
        // before they look for its effect.
        return activity.onOptionsItemSelected(new RoboMenuItem(id));
    }

    @Test
    public void hintAndUndoItemsFollowThePreferences() {
        // Only the hint item's preference is turned off, and undo and scores stay visible, so the
        // switch hides just its own item.
        GameSettings.getInstance().prefs.edit().putBoolean("showHintMenuItem", false).commit();
        launch();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_hint).isVisible());
        assertTrue(menu.findItem(R.id.action_undo).isVisible());
        assertTrue(menu.findItem(R.id.action_scores).isVisible());
    }

    @Test
    public void hintRaisesTheCardToPlay() {
        launch();
        playUntilMyCard(-1);
        assertTrue(select(R.id.action_hint));
        // The hint raises the card after some delay, so this idles up to 50 times until one card
        // in the player's hand is selected.
        for (int i = 0; i < 50 && screen.getTableLayout().getHandLayout(screen.humanPlayerIndex()).getSelectedCards().count == 0; i++) {
            idle();
        }
        assertEquals(1, screen.getTableLayout().getHandLayout(screen.humanPlayerIndex()).getSelectedCards().count);
        // AppActions with the outline suit symbols names the selected card, so the expected toast
        // text is built from the card actually raised.
        AppActions names = new AppActions((BidOptions) screen.engine.rules,
                screen.getResources().getStringArray(R.array.suit_to_unicode_outline_string));
        assertEquals(screen.getString(R.string.hint_format, names.describeCard(
                screen.getTableLayout().getHandLayout(screen.humanPlayerIndex()).getSelectedCards().get(0))),
                ShadowToast.getTextOfLatestToast());
        // After the hint, nothing is left in the activity's pending list.
        assertTrue(activity.pending.isEmpty());
    }

    @Test
    public void undoTakesBackTheLastCardPlayed() {
        launch();
        playUntilMyCard(-1);
        // held is the player's card count before playing: if it is n, the count must be n-1 after
        // the move and n again after the undo.
        int held = screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count;
        screen.submitMove(aiMove("1"));
        idle();
        assertEquals(held - 1, screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count);
        // Waits up to 100 idles for the other seats to play so the turn is back with the player
        // before undoing; the undo must then restore the card and return the game to
        // playPlayTrick.
        for (int i = 0; i < 100 && !myTurn(); i++) {
            idle();
        }
        assertTrue(select(R.id.action_undo_last_move));
        idle();
        assertEquals(held, screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count);
        assertEquals(GameAction.playPlayTrick, screen.gameState.action);
    }

    @Test
    public void lastTrickPlayLogAndScoresOpenAndClose() {
        launch();
        // A minimum of 0 ensures at least one trick exists for the last-trick prompt, which must
        // open on the newest trick, index size minus one.
        playUntilMyCard(0);
        assertTrue(select(R.id.action_last_trick));
        idle();
        LastTrickFragment lastTrick = (LastTrickFragment) screen.getChildFragmentManager().findFragmentByTag("LastTrickFragment");
        assertEquals(screen.gameState.tricks.size() - 1, lastTrick.currentIndex);
        // The done button must remove the fragment from the table's child fragment manager, since
        // the lookup by tag is expected to find nothing.
        lastTrick.getView().findViewById(R.id.last_trick_prompt_done_button).performClick();
        idle();
        assertNull(screen.getChildFragmentManager().findFragmentByTag("LastTrickFragment"));

        assertTrue(select(R.id.action_play_log));
        idle();
        assertNotNull(screen.getChildFragmentManager().findFragmentByTag("PlayLogFragment"));

        assertTrue(select(R.id.action_scores));
        idle();
        androidx.fragment.app.Fragment scores = screen.getChildFragmentManager().findFragmentByTag("ScoresFragment");
        TextView total = scores.getView().findViewById(R.id.overall_score0);
        // With two totals the first overall score box shows totals[0]; with any other count it
        // shows totals[2], so four totals give index 2.
        int seat = screen.gameState.totals.size() == 2 ? 0 : 2;
        assertEquals(String.valueOf(screen.gameState.totals.get(seat)), total.getText().toString());
    }

    @Test
    public void theComputersAnswerThePlayersClaim() {
        launch();
        playUntilMyCard(-1);
        assertTrue(select(R.id.action_claim));
        idle();
        // The claim's answer comes only after some idles, so this waits up to 50 of them for
        // ClaimResultFragment.
        for (int i = 0; i < 50 && screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment") == null; i++) {
            idle();
        }
        androidx.fragment.app.Fragment result = screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment");
        assertNotNull(result);
        // The state shows whether the claim was accepted: if play went back to playPlayTrick it
        // was rejected, and the prompt's second line must say the same.
        boolean rejected = screen.gameState.action == GameAction.playPlayTrick;
        TextView line = result.getView().findViewById(R.id.claim_result_prompt_line_two);
        assertEquals(activity.getString(rejected ? R.string.claim_rejected : R.string.claim_accepted), line.getText().toString());
        result.getView().findViewById(R.id.claim_result_prompt_continue).performClick();
        idle();
        assertNull(screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment"));
    }

    @Test
    public void aFinishedTrickStaysWithItsWinnerHighlightedUntilTapped() {
        // TAP_TO_DISMISS_TRICK keeps a complete trick on the table until it is tapped, and the
        // highlight setting marks the winner only once all four cards are down.
        GameSettings.getInstance().prefs.edit().putString("autoFinishPlayType", "TAP_TO_DISMISS_TRICK")
                .putString("highlightTrickWinnerType", "ONLY_WHEN_TRICK_IS_FULLY_PLAYED").commit();
        launch();
        playUntilMyCard(-1);
        // Plays the player's cards as they come up until the trick reaches playEndTrick, giving up
        // after 100 rounds.
        for (int i = 0; i < 100 && screen.gameState.action != GameAction.playEndTrick; i++) {
            if (myTurn()) {
                screen.submitMove(aiMove("1"));
            }
            idle();
        }
        idle();
        assertEquals(GameAction.playEndTrick, screen.gameState.action);
        TrickLayout trick = activity.findViewById(R.id.trick);
        assertEquals(4, ((Trick2) trick.trick).cards.size());
        int dimmed = 0;
        // Every card view except the winner's is dimmed, so a full trick of four gives three DIM
        // views.
        for (Object card : trick.cardViews) {
            dimmed += ((CardView) card).state == CardState.DIM ? 1 : 0;
        }
        assertEquals(3, dimmed);
        // Tapping the trick moves straight on to the next play; the last sound is take_trick,
        // which can be read only because start() lets every sound play.
        assertTrue(trick.performClick());
        assertEquals(GameAction.playPlayTrick, screen.gameState.action);
        assertEquals(R.raw.take_trick, shadowOf(activity.soundPlayer.mediaPlayer).getSourceResId());
    }

    @Test
    public void theLastCardOfAHandPlaysItself() {
        GameSettings.getInstance().prefs.edit().putString("autoPlayChoice", "AUTO_PLAY_LAST_CARD_OF_HAND").commit();
        launch();
        playUntilMyCard(-1);
        // the player plays every card but the last one; the hand then ends with no move of the player's
        for (int i = 0; i < 300 && screen.gameState.action.phase != app.pitch.GamePhase.endHand; i++) {
            // A claim choice is answered too, so the loop is not left waiting on that prompt.
            if (myTurn() && screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count > 1
                    || screen.gameState.action == GameAction.playClaimChoice) {
                screen.submitMove(aiMove("1"));
            }
            idle();
        }
        assertEquals(app.pitch.GamePhase.endHand, screen.gameState.action.phase);
    }

    @Test
    public void theTableClaimsForThePlayerWhenThePreferenceSaysSo() {
        // in this deal sequence the player comes to hold only the highest trumps left
        GameSettings.getInstance().prefs.edit().putString("automaticClaimType", "WHEN_ALL_HIGH")
                .putString("playerComputerLevels", "3,3,3,3").commit();
        launch(7L);
        // Stops as soon as a claim result appears; meanwhile it closes end-of-hand prompts and
        // plays level-3 moves for the player, for up to 300 rounds.
        for (int i = 0; i < 300 && screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment") == null; i++) {
            idle();
            if (screen.gameState.action.phase == app.pitch.GamePhase.endHand) {
                screen.onPromptClosed();
            } else if (myTurn() || screen.gameState.action == GameAction.bidBidDone) {
                // the player's own claims are left to the table
                com.briteren.cards.game.move.Move move = aiMove("3");
                if (!move.isClaim()) {
                    screen.submitMove(move);
                }
            }
        }
        androidx.fragment.app.Fragment result = screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment");
        assertNotNull(result);
        // The result's claim-player argument must be the player's seat, so the claim came from the
        // table and not from a computer.
        assertEquals(screen.humanPlayerIndex(), result.getArguments().getInt("ARG_CLAIM_PLAYER_INDEX"));
    }

    @Test
    public void thePlayerAnswersAComputersClaim() {
        // in this deal sequence a computer of the other side claims the rest of a hand
        GameSettings.getInstance().prefs.edit().putString("playerComputerLevels", "3,3,3,3").commit();
        launch(34L);
        // Plays level-1 moves for the player until the choice prompt for a computer's claim
        // appears, for up to 400 rounds.
        for (int i = 0; i < 400 && screen.getChildFragmentManager().findFragmentByTag("ClaimChoiceFragment") == null; i++) {
            idle();
            if (screen.gameState.action.phase == app.pitch.GamePhase.endHand) {
                screen.onPromptClosed();
            } else if (myTurn() || screen.gameState.action == GameAction.bidBidDone) {
                screen.submitMove(aiMove("1"));
            }
        }
        androidx.fragment.app.Fragment choice = screen.getChildFragmentManager().findFragmentByTag("ClaimChoiceFragment");
        assertNotNull(choice);
        assertEquals(GameAction.playClaimChoice, screen.gameState.action);
        // Accepting must close the choice prompt and move the game off playClaimChoice.
        choice.getView().findViewById(R.id.claim_prompt_accept).performClick();
        idle();
        assertNull(screen.getChildFragmentManager().findFragmentByTag("ClaimChoiceFragment"));
        assertFalse(screen.gameState.action == GameAction.playClaimChoice);
        // the claimer takes the rest, and the hand-over follows the claim's result
        screen.getChildFragmentManager().findFragmentByTag("ClaimResultFragment").getView()
                .findViewById(R.id.claim_result_prompt_continue).performClick();
        idle();
        // Once the result prompt is continued, the hand score prompt is the fragment under the tag
        // "m".
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("m") instanceof app.bidding.HandScorePromptFragment);
    }

    @Test
    public void finishHandEndsAHandOnceNothingLeftCanScore() {
        // rules that let a hand be finished early, with no point for card values: once the trumps
        // are out, the rest of the hand cannot score
        BidOptions rules = GameSettings.getInstance().loadRules();
        // The rules are loaded, changed and applied before launch, so the table starts with them.
        rules.finishPolicy = app.pitch.EarlyFinishPolicy.FINISH_EARLY_WHEN_DECIDED;
        rules.gamePoint = app.game.rules.GameScoreRule.NONE;
        GameSettings.getInstance().applyGame(rules);
        launch();
        boolean finished = false;
        // On each player turn with an open prompt and more than one card left, the finish-hand
        // item is tried, and finished is set only if the hand ended at once. Otherwise a level-1
        // move is played, except at endGame. The loop gives up after 600 rounds.
        for (int i = 0; i < 600 && !finished; i++) {
            idle();
            if (screen.gameState.action.phase == app.pitch.GamePhase.endHand) {
                screen.onPromptClosed();
            } else if (myTurn() || screen.gameState.action == GameAction.bidBidDone) {
                if (screen.currentPrompt != null && screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count > 1) {
                    assertTrue(select(R.id.action_finish_hand));
                    finished = screen.gameState.action.phase == app.pitch.GamePhase.endHand;
                }
                if (!finished && screen.gameState.action != GameAction.endGame) {
                    screen.submitMove(aiMove("1"));
                }
            }
        }
        assertTrue(finished);
    }
}
