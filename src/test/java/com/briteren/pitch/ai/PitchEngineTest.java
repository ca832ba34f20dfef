/*
 * Tests the native Pitch engine through PitchCppAiWrapper and the BidOptions presets. The presets
 * must round-trip their codes, and the engine's string queries must encode links, check rules,
 * convert cards and name trick winners. Computer players must also finish a game of every
 * GameType. play wraps the engine in a PitchContext and loops: it loads the state for seat 0, asks
 * each candidate seat's PitchAiPlayer for a move, and applies it. It counts a move as made only
 * when the state's timestamp changes, and it empties statesBySeat before every load so it always
 * reads the engine's state after the last move.
 */
package com.briteren.pitch.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.game.rules.BidOptions;
import app.game.rules.DiscardRule;
import app.game.rules.GameType;
import app.game.rules.HandSize;
import app.game.rules.PitchAiPlayer;
import app.game.rules.PitchContext;
import app.game.rules.SuitParser;
import app.pitch.GameAction;
import app.pitch.GameState;
import cards.bridge.Card;
import cards.bridge.Trick2;
import com.briteren.cards.game.move.Move;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parsing.CardParser;

// Robolectric like every other engine test: the native library binds to one class loader.
@RunWith(RobolectricTestRunner.class)
public class PitchEngineTest {

    @Test
    public void presetsComeFromTheEngineAndReadBack() {
        // Every GameType must give a preset whose variant matches, whose code parses back to the
        // same code, and which counts as the same game as itself.
        assertEquals(17, BidOptions.ALL_OPTIONS.size());
        for (GameType type : GameType.values()) {
            BidOptions rules = new BidOptions(type);
            assertEquals(type, rules.variant);
            assertEquals(rules.getCode(), new BidOptions(rules.getCode()).getCode());
            assertTrue(rules.isSameGameAs(rules));
        }
        BidOptions pedro = new BidOptions(GameType.PEDRO);
        // high, low, jack, ten of trump and both fives
        assertEquals(14, pedro.computeMaxBid());
        assertFalse(pedro.isSameGameAs(new BidOptions(GameType.PARTNERSHIP_AUCTION)));
        // a version-1 code has no version field and no exchange field
        String[] f = pedro.getCode().split(":");
        StringBuilder v1 = new StringBuilder();
        for (int i = 0; i < f.length; i++) {
            if (i != 2) v1.append(v1.length() == 0 ? "" : ":").append(i == 14 ? "x" : f[i]);
        }
        assertEquals(pedro.getCode(), new BidOptions(v1.toString()).getCode());
        // malformed codes: no code, no leading number, an unknown token
        assertThrows(IllegalStateException.class, () -> new BidOptions(""));
        assertThrows(IllegalStateException.class, () -> new BidOptions("x" + pedro.getCode()));
        // The replace only changes something while the code contains the :pd: token; that is what
        // makes the third code unknown.
        assertThrows(IllegalStateException.class, () -> new BidOptions(pedro.getCode().replace(":pd:", ":zz:")));
    }

    @Test
    public void shareLinkAndValidation() {
        BidOptions rules = new BidOptions(GameType.TEN_POINT_PARTNERSHIP_AUCTION);
        PitchCppAiWrapper engine = new PitchCppAiWrapper();
        engine.setState(rules);
        // The link must use only letters, digits and the four characters . _ ~ -, which need no
        // escaping in a URL, and decsfu must give back exactly the code that was encoded.
        String link = engine.query("encsfu|" + rules.getCode());
        assertTrue(link.matches("[0-9A-Za-z._~-]+"));
        assertEquals(rules.getCode(), engine.query("decsfu|" + link));
        // A six-card hand combined with a discard down to six is sent to val, and the code it
        // returns must have its discard rule reset to NONE.
        rules.handSize = HandSize.SIX_CARDS;
        rules.discardRule = DiscardRule.CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX;
        assertEquals(DiscardRule.NONE, new BidOptions(engine.query("val|" + rules.getCode())).discardRule);
    }

    @Test
    public void cardsAndTrickWinner() {
        PitchCppAiWrapper engine = new PitchCppAiWrapper();
        // engine ranks: f = jack, e = off-jack (the jack of the same colour)
        assertEquals(Card.get("JS"), Card.get(engine.query("gdc|eC")));
        BidOptions rules = new BidOptions(GameType.TEN_POINT_PARTNERSHIP_AUCTION);
        String captured = engine.query("uac|" + rules.getCode() + ";S 3 H;jHKHfS3C3JeH");
        assertEquals("fDKHjHfS", captured);
        // The rules are set on the engine before cw, so the trick winner is worked out under this
        // game's rules.
        engine.setState(rules);
        // the off-jack of spades trumps the ace of hearts
        assertEquals(Integer.valueOf(2), new Trick2(engine.query("cw|H:1:jH eS")).getWinner());
    }

    @Test
    public void computerPlayersPlayAWholeGameThatSavesAndLoads() {
        // Only this run saves and reloads, with even seats given one player string and odd seats
        // the other.
        play(GameType.PEDRO, "2", "C", true);
    }

    @Test
    public void computerPlayersPlayAWholeGameOfEachVariation() {
        for (GameType type : GameType.values()) {
            // Every GameType is played once without the save-and-load check.
            play(type, "1", "r", false);
        }
    }

    private static void play(GameType type, String even, String odd, boolean saveAndLoad) {
        BidOptions rules = new BidOptions(type);
        PitchCppAiWrapper engine = new PitchCppAiWrapper();
        engine.setState(rules);
        engine.setup("$42$1");
        PitchContext source = source(engine);
        List<PitchAiPlayer> players = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            // Seats 0 and 2 get the even string and seats 1 and 3 the odd one, so partners always
            // share a string.
            players.add(new PitchAiPlayer(new SuitParser(), rules, seat, seat % 2 == 0 ? even : odd));
        }
        // saved starts as null only when saveAndLoad is set, and it is filled in at the first
        // playPlayTrick, so the save block runs at most once; an empty string turns it off.
        String saved = saveAndLoad ? null : "";
        // The 5000-step cap stops a game that never ends; the assertion on endGame after the loop
        // then fails.
        for (int step = 0; step < 5000; step++) {
            GameState state = source.loadState(0);
            if (state.action == GameAction.endGame) break;
            if (saved == null && state.action == GameAction.playPlayTrick) {
                saved = engine.getSavedGame();
                PitchCppAiWrapper copy = new PitchCppAiWrapper();
                copy.load(saved);
                // The leading number is stripped from seat 3's state on both the original and the
                // reloaded copy, so only the rest must match.
                assertEquals(engine.getPlayerState(3).replaceFirst("^\\d+", ""),
                        copy.getPlayerState(3).replaceFirst("^\\d+", ""));
                // The move is sent for the seat after the one to act (seat 3 gives seat 0), so it
                // is out of turn; the unchanged timestamp shows that the engine refused it.
                engine.applyMetaMove("pm:" + (state.seatToAct + 1) % 4 + ":pc:jS");
                source.statesBySeat.clear();
                assertEquals(state.timestamp, source.loadState(0).timestamp);
            }
            if (state.action == GameAction.endHandStart) {
                // a scored hand stays: no undo reaches back past its hand-over
                engine.applyMetaMove("um:" + state.seatToAct + ":sh");
                source.statesBySeat.clear();
                assertEquals(state.timestamp, source.loadState(0).timestamp);
            }
            boolean moved = false;
            for (int seat = 0; seat < 4 && !moved; seat++) {
                // When no seat is to act, seats 0 to 3 are tried in turn until one changes the
                // state; otherwise the same seat is asked up to four times.
                int who = state.seatToAct == null ? seat : state.seatToAct;
                source.statesBySeat.clear();
                Move move = players.get(who).chooseMove(who, source.loadState(who));
                engine.applyMetaMove(move.toString());
                source.statesBySeat.clear();
                moved = !source.loadState(0).timestamp.equals(state.timestamp);
            }
            // A step in which no seat moves the game fails here, and the message names the variant
            // and the action.
            assertTrue(type + " " + state.action, moved);
        }
        GameState end = source.loadState(0);
        assertEquals(GameAction.endGame, end.action);
        // Partnership games end with one total per side and the others with one per seat, and the
        // first two totals must differ.
        assertEquals(rules.partnership ? 2 : 4, end.totals.size());
        assertNotEquals(end.totals.get(0), end.totals.get(1));
        assertTrue(source.loadState(0).getHandSummaries().size() > 1);
        for (Object summary : source.loadState(0).getHandSummaries()) {
            // Hand summaries are the rules-package GameState, not the imported app.pitch one, so
            // the cast names it in full.
            app.game.rules.GameState hand = (app.game.rules.GameState) summary;
            int high = 0;
            // The number of sides holding HIGH must be 1 when the hand has a high card and 0 when
            // it has none.
            for (int side = 0; side < hand.pointsWon.flagsByIndex.size(); side++) {
                high += hand.allows(side, flags.ScoreFlag.HIGH) ? 1 : 0;
                // game goes to the side whose captured cards count the most
                for (int other = 0; hand.allows(side, flags.ScoreFlag.GAME) && other < hand.trickPoints.size(); other++) {
                    // The comparison is strict, so no other side may tie the game winner on
                    // captured points.
                    assertTrue(type + " game", other == side || hand.getTrickPoint(side) > hand.getTrickPoint(other));
                }
            }
            assertEquals(type + " high", hand.pointsWon.highCard == null ? 0 : 1, high);
        }
    }

    private static PitchContext source(PitchCppAiWrapper engine) {
        PitchContext source = new PitchContext();
        source.engine = engine;
        source.statesBySeat = new HashMap();
        source.cardParser = new CardParser();
        return source;
    }
}
