/*
 * Reads game text back into objects and checks the results: a full GameState summary, bid records
 * through TextValue, call lists through CardParser and StateText.joinCalls, and GameAction names.
 * It also checks the text that PlayerActionMove and DealMove write. Malformed input is expected to
 * throw.
 */
package app.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.game.rules.BidRecord;
import cache.TextValue;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import com.briteren.cards.game.move.DealMove;
import com.briteren.cards.game.move.PlayerActionMove;
import com.google.android.gms.internal.play_billing.StateText;
import flags.ScoreFlag;
import java.util.List;
import org.junit.Test;
import parsing.CardParser;

public class StateTextTest {

    @Test
    public void handSummaryReadsAllThirteenParts() {
        // The summary is split on $ into its parts. The asserts sample several: the contract, the
        // absent claimer, the dealt hands, a score flag allowed for seat 0, the low card won and
        // seat 0's trick points.
        app.game.rules.GameState summary = new app.game.rules.GameState(
                "0$AS,KH,QD,TD/2C$AS,KH,QD,TD/$1 P P P$E 1 S$$S:1:AS KH QD TD:1$ASKHQDTD,,,"
                + "$AS:2S:HIGH,JACK:LOW::$0,1,0,0$10,0,0,0$1,0,0,0$2,1,0,0");
        assertEquals("E 1 S", summary.contract.toString());
        assertNull(summary.claimer);
        assertEquals("AS,KH,QD,TD/2C", summary.dealtHands.toString());
        assertTrue(summary.allows(0, ScoreFlag.JACK));
        assertEquals(Card.get("2S"), summary.pointsWon.lowCard);
        assertEquals(10, summary.getTrickPoint(0));
        // A string with too few $ parts fails with an index error rather than filling in defaults.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new app.game.rules.GameState("0$,,,/"));
    }

    @Test
    public void bidRecordsCallsAndActionsRead() {
        List records = (List) new TextValue("0 3 AS KH,,2 0  ,", 10).data;
        assertEquals(new BidRecord("0 3 AS KH"), records.get(0));
        // An empty entry between commas reads as null, while "2 0  " with trailing blanks reads as
        // a record whose trump cards are an empty collection.
        assertNull(records.get(1));
        assertEquals(new CardCollection(""), ((BidRecord) records.get(2)).trumpCards);
        assertEquals("1 P MD S J", StateText.joinCalls(CardParser.parseCardList("1 P MD S J")));
        assertThrows(IllegalArgumentException.class, () -> CardParser.parseCardList("X"));
        assertEquals(GameAction.stockDiscardDiscard, GameAction.fromString("stockDiscardDiscard"));
        // fromString matches whole constant names only, so "bid" throws.
        assertThrows(IllegalArgumentException.class, () -> GameAction.fromString("bid"));
    }

    @Test
    public void movesWriteTheirText() {
        assertEquals("pm:2:pc:AS", new PlayerActionMove(2, GameAction.playPlayTrick, Card.get("AS")).toString());
        // The collection orders its cards, so "AS,KH" is written as KHAS after the seat and the
        // action's code.
        assertEquals("dm:1:KHAS", new DealMove(1, GameAction.discardDiscard, new CardCollection("AS,KH")).toString());
    }
}
