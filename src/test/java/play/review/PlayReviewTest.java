/*
 * Plays one Pedro hand through PlayActivity under Robolectric and then steps through its review in
 * PlayReviewActivity. freshStart resets the settings, sets the computer think time to 0 and every
 * computer level to 1, and applies Pedro. reviewFirstHand runs the looper and answers the table's
 * prompts until the hand-over's review button appears. It then builds the review from the intent
 * the game started and keeps that intent's PlayReviewData in data. The tests drive the review
 * through its toolbar menu and compare the hands, trick and text lines it shows with data.
 */
package play.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.bidding.GameSettings;
import app.game.rules.BidOptions;
import app.game.rules.GameType;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Seat;
import cards.bridge.Trick2;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.cards.playreview.PlayReviewActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayReviewTest {
    /**
     * The ids are checked in this order and only the first one shown and enabled is tapped, so an
     * earlier prompt always wins over a later one.
     */
    private static final int[] TAPS = {R.id.continue_button, R.id.bid_dialog_bid_six, R.id.bid_dialog_bid_pass,
            R.id.bid_choice_spades, R.id.select_cards_prompt_continue};
    private PlayReviewActivity review;
    private PlayReviewData data;
    private final BidOptions rules = new BidOptions(GameType.PEDRO);

    @Before
    public void freshStart() {
        GameSettings.instance = null;
        ((PitchApplication) RuntimeEnvironment.getApplication()).onCreate();
        // A think time of zero keeps the computer seats from pausing before each move, so the loop
        // below reaches the hand-over in fewer steps.
        PitchApplication.settings.prefs.edit().putInt("minComputerThinkTime", 0)
                .putString("playerComputerLevels", "1,1,1,1").apply();
        GameSettings.getInstance().applyGame(rules);
    }

    /** Plays the first hand through the table's prompts and opens its review from the hand-over prompt. */
    private void reviewFirstHand() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("ARG_DEAL_SEQUENCE_ID", 7L);
        PlayActivity game = Robolectric.buildActivity(PlayActivity.class, start).setup().get();
        View reviewButton = null;
        // Each step gives the looper 800 ms; if the review button has not appeared after 3000
        // steps, reviewButton is still null and the click below throws.
        for (int step = 0; step < 3000 && reviewButton == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            reviewButton = shown(game, R.id.hand_over_play_review_button);
            if (reviewButton == null) {
                tap(game, step);
                // the computers think on a background thread, in real time
                Thread.sleep(2);
            }
        }
        reviewButton.performClick();
        // Robolectric records the started intent rather than opening the screen, so the review is
        // built from that intent by hand.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayReviewActivity.class.getName(), intent.getComponent().getClassName());
        open(intent);
    }

    private void open(Intent intent) {
        review = Robolectric.buildActivity(PlayReviewActivity.class, intent).setup().get();
        // data is read back from the same intent and serves as the expected values for everything
        // the review shows.
        data = intent.getParcelableExtra("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA");
    }

    /** Forward until the hand-over; the number of steps. */
    private int toHandOver() {
        int steps = 0;
        // The line is checked before steps is incremented, so a review already at the hand-over
        // returns 0; if the hand-over is never reached, the check 60 < 60 still increments steps,
        // and 61 is returned.
        while (!"Hand over".equals(line(R.id.line_one)) && steps++ < 60) {
            menu(R.id.action_forward);
        }
        return steps;
    }

    private void tap(PlayActivity game, int step) {
        for (int id : TAPS) {
            View button = shown(game, id);
            if (button != null) {
                button.performClick();
                return;
            }
        }
        // a card the rules refuse leaves the prompt up: the next step tries the next card
        HandLayout hand = game.tableFragment.getTableLayout().getHandLayout(2);
        if (hand.selectionListener != null && hand.getChildCount() > 0) {
            // step modulo the card count moves the choice along the hand, so a refused card is
            // followed by its neighbour on the next step.
            CardView card = (CardView) hand.getChildAt(step % hand.getChildCount());
            if (card.touchEnabled) {
                card.performClick();
            }
        }
    }

    private static View shown(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // Views that are hidden or disabled count as absent, so tap skips buttons that cannot act.
        return view != null && view.isShown() && view.isEnabled() ? view : null;
    }

    /** The item of the screen's own menu, with the checks the screen gave it. */
    private void menu(int id) {
        // The actions live on the screen's own toolbar menu, and the looper is idled afterwards so
        // the screen has redrawn before it is read.
        Menu options = ((Toolbar) review.findViewById(R.id.my_toolbar)).getMenu();
        options.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String line(int id) {
        TextView line = review.findViewById(id);
        // A hidden line reads as null, which lets the tests use assertNull on line two.
        return line.isShown() ? line.getText().toString() : null;
    }

    private List<Card> hand(int id) {
        return new CardCollection(((HandLayout) review.findViewById(id)).getCards()).toList();
    }

    private Trick2 trick() {
        return (Trick2) ((TrickLayout) review.findViewById(R.id.trick)).trick;
    }

    @Test
    public void reviewsAPlayedHandFromTheDealToTheHandOverAndBack() throws InterruptedException {
        reviewFirstHand();
        List tricks = data.trickHistory;
        CardList dealt = data.dealtHands.cards, played = data.playHands.cards;
        assertEquals("The deal", line(R.id.line_one));
        // The first step shows south's dealt cards and the kitty.
        assertEquals(dealt.get(2).toList(), hand(R.id.south_hand));
        assertEquals(data.dealtHands.kitty.toList(), hand(R.id.kitty));

        menu(R.id.action_forward);
        assertEquals("After the discard", line(R.id.line_one));
        assertEquals(played.get(1).toList(), hand(R.id.east_hand));
        // After the discard the hands are the ones played with, and the kitty is empty.
        assertTrue(hand(R.id.kitty).isEmpty());

        // by trick, the default: the first trick whole
        menu(R.id.action_forward);
        assertEquals(((Trick2) tricks.get(0)).cards, trick().cards);
        // South shows one card fewer than its playing hand, because the first whole trick has been
        // played.
        assertEquals(played.get(2).count - 1, hand(R.id.south_hand).size());
        assertEquals("", line(R.id.line_one));
        // by card: a tap on the trick plays the next card
        menu(R.id.action_movement_by_trick);
        assertEquals("BY_CARD", PitchApplication.settings.prefs.getString("playReviewMovementType", null));
        review.findViewById(R.id.trick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In card steps, a tap on the trick shows only the first card of the second trick.
        assertEquals(((Trick2) tricks.get(1)).cards.subList(0, 1), trick().cards);

        // one step a card, from the second card of the second trick to the last, then the hand-over
        assertEquals(4 * tricks.size() - 4, toHandOver());
        // Line two is hidden at this hand-over because the hand ended without a claim.
        assertNull(line(R.id.line_two));
        menu(R.id.action_backward);
        Trick2 last = (Trick2) tricks.get(tricks.size() - 1);
        // One step back from the hand-over shows the last trick whole, and the next step removes
        // its last card.
        assertEquals(last.cards, trick().cards);
        menu(R.id.action_backward);
        assertEquals(last.cards.subList(0, last.cards.size() - 1), trick().cards);
        // back to the deal, where back stops; the other hands as backs once all hands are off
        for (int i = 0; i < 60; i++) {
            // Sixty steps back is more than the hand has, so the screen must stay on the deal once
            // it gets there.
            menu(R.id.action_backward);
        }
        assertEquals("The deal", line(R.id.line_one));
        menu(R.id.action_view_hands);
        // Turning hands off is stored as false, and north then shows card backs while south stays
        // face up.
        assertFalse(PitchApplication.settings.prefs.getBoolean("playReviewShowAllHands", true));
        assertEquals(Card.cardBack, ((HandLayout) review.findViewById(R.id.north_hand)).getCards().get(0));
        assertEquals(dealt.get(2).toList(), hand(R.id.south_hand));

        menu(R.id.action_play_log);
        ListView log = review.findViewById(R.id.list_view);
        // The play log lists one row per trick, and its OK button closes it, so the list view is
        // gone afterwards.
        assertEquals(tricks.size(), log.getAdapter().getCount());
        review.findViewById(R.id.play_log_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(review.findViewById(R.id.list_view));

        // a hand that East ended with a claim says so at the hand-over
        data.handOverClaim = true;
        data.playerIndex = 1;
        // A new review is built from the edited data, so the claim flag and East as the player
        // take effect from the start.
        open(new Intent(review, PlayReviewActivity.class).putExtra("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA", data));
        toHandOver();
        assertEquals(PitchApplication.settings.getPlayerName(Seat.EAST) + " claimed the rest", line(R.id.line_two));
    }

    @Test
    public void aMissingArgumentShowsTheErrorAndCloses() {
        // With no play review data in the intent, the screen shows its error dialog, and the
        // positive button finishes the activity.
        review = Robolectric.buildActivity(PlayReviewActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This hand cannot be read.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.isFinishing());
    }
}
