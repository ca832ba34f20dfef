/*
 * Round-trips the text forms of cards, collections, card lists, hand ends, tricks, contracts and
 * bids, and checks which malformed strings throw. Each toString is expected to give back the
 * string it was read from. The exceptions are collections, which order their cards, and bid lists,
 * which write PASS as P.
 */
package cards.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.pitch.HandEnd;
import bridge.bid.Bid;
import bridge.bid.Contract;
import org.junit.Test;

public class CardTextTest {

    @Test
    public void cardsAndCollectionsReadBackTheirText() {
        // Mixed-case rank letters and the two joker codes must come back unchanged.
        for (String card : new String[] {"AS", "TD", "2C", "dH", "jS", "2J", "3J"}) {
            assertEquals(card, Card.get(card).toString());
        }
        assertEquals("2CKC9DdHAS3J", new CardCollection("2CKC9DdHAS3J").toString());
        // A bracketed list with commas is accepted too, and the output is ordered, so [AS, KH]
        // comes back as KHAS.
        assertEquals("KHAS", new CardCollection("[AS, KH]").toString());
        assertEquals("KHAS,,2C3C,TD", new CardList("KHAS,,2C3C,TD").toString());
        assertEquals("KHAS,2C,QD,TD/5S6S", new HandEnd("KHAS,2C,QD,TD/5S6S").toString());
        assertEquals(",,,/", new HandEnd(",,,/").toString());
        assertThrows(IllegalArgumentException.class, () -> new CardCollection("ASK"));
        assertThrows(IllegalArgumentException.class, () -> Card.get("1S"));
        // A hand end needs its slash part, though every part may be empty, as ",,,/" shows.
        assertThrows(IllegalArgumentException.class, () -> new HandEnd("AS,KH"));
    }

    @Test
    public void tricksKeepWinnerAndExtra() {
        for (String trick : new String[] {"S:1:AS KS", "S:1:AS KS QS JS:1", "S:1:AS KS QS JS:1::1:1",
                ":3:", "H:0:AH:::2"}) {
            assertEquals(trick, new Trick2(trick).toString());
        }
        // The winner comes from the field after the blank ones; a trick text with no such field
        // gives null.
        assertEquals(Integer.valueOf(2), new Trick2("H:0:AH:::2").getWinner());
        assertNull(new Trick2("S:1:AS KS").getWinner());
        assertEquals("[S:1:AS KS QS JS:1, H:0:AH]",
                Trick2.parseTricks("S:1:AS KS QS JS:1,H:0:AH").toString());
        // Four cards with no winner field throw IllegalStateException, and so does an empty
        // string.
        assertThrows(IllegalStateException.class, () -> new Trick2("S:1:AS KS QS JS"));
        assertThrows(IllegalStateException.class, () -> new Trick2(""));
        // A trick created with BidSuit.JOKERS still leads Suit.JOKERS after its text is read back.
        String jokersLed = new Trick2(0, BidSuit.JOKERS, false).toString();
        assertEquals(Suit.JOKERS, new Trick2(jokersLed).leadSuit);
    }

    @Test
    public void contractsAndBidsReadBackTheirText() {
        for (String contract : new String[] {"S 3 H", "N 2", "W NT", "PO", "MD"}) {
            assertEquals(contract, new Contract(contract).toString());
        }
        assertEquals(Seat.EAST, new Contract("E 27 J").declarer);
        assertEquals("1 27 MD P", Bid.bidListToString(Bid.listFromString("1 27 MD PASS")));
        // A contract and a bid list accept 27, while Bid.fromString gives null for 28 instead of
        // throwing.
        assertNull(Bid.fromString("28"));
    }
}
