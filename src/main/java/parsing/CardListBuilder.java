package parsing;

import android.app.Activity;
import android.view.WindowManager;

import cards.bridge.Card;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Table helpers: seat directions by their layout names, seat order, card backs, and the window
 * flag kept while cards move.
 */
public final class CardListBuilder {
    /** The direction attribute's names, as Seat ordinals. */
    public static final HashMap<String, Integer> directionByName = new HashMap<>();
    /** View direction of each seat. */
    public static final int[] seatOrder = {0, 1, 2, 3};

    static {
        directionByName.put("north", 0);
        directionByName.put("east", 1);
        directionByName.put("south", 2);
        directionByName.put("west", 3);
    }

    /** n card backs. */
    public static ArrayList backs(int n) {
        ArrayList cards = new ArrayList();
        for (int i = 0; i < n; i++) {
            cards.add(Card.cardBack);
        }
        return cards;
    }

    /** Flags 1 keep the screen on while cards move; 0 lets it go again. */
    public static void applyScreenFlags(Activity activity, int flags) {
        if (activity == null) {
            return;
        }
        if (flags != 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
