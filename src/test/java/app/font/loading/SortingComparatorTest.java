/*
 * Checks that SortingComparator puts card positions with the most cards left first: b and c (4
 * left) come before a (2) and d (1). The b–c tie goes to b, the higher hand.
 */
package app.font.loading;

import static org.junit.Assert.assertEquals;

import app.cards.CardPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SortingComparatorTest {

    @Test
    public void cardAnimationOrderPutsMostCardsLeftFirstAndTiesToTheHigherHand() {
        CardPosition a = new CardPosition(0, 3, 5); // 2 left
        CardPosition b = new CardPosition(1, 1, 5); // 4 left
        CardPosition c = new CardPosition(0, 0, 4); // 4 left, lower hand
        CardPosition d = new CardPosition(2, 4, 5); // 1 left
        List<CardPosition> sequence = new ArrayList<>(Arrays.asList(a, b, c, d));
        sequence.sort(new SortingComparator(5));
        assertEquals(Arrays.asList(b, c, a, d), sequence);
    }
}
