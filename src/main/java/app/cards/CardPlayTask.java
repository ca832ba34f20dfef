package app.cards;

import android.os.Handler;

import app.bidding.BiddingFragment;

import cards.bridge.Card;
import cards.bridge.Trick2;

import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One Runnable type with three jobs picked by mode: 0 posts a mode-1 copy, 1 moves a card from the
 * hand into the trick, and any other value moves cards to another hand on the bidding screen.
 * Host, payload and callback must match the mode, or the casts throw.
 */
public final class CardPlayTask implements Runnable {
    public final Object host;
    public final HandLayout handLayout;
    public final int index;
    public final Object payload;
    public final Runnable callback;
    public final int mode;

    public CardPlayTask(BaseTableLayout table,
                        Card card,
                        HandLayout handLayout,
                        int index,
                        Runnable callback,
                        int mode) {
        this.mode = mode;
        this.host = table;
        this.payload = card;
        this.handLayout = handLayout;
        this.index = index;
        this.callback = callback;
    }

    public CardPlayTask(BiddingFragment fragment,
                        HandLayout handLayout,
                        int toHandId,
                        List<Card> cards,
                        Runnable callback) {
        // Always mode 2. Index holds the id of the hand the cards go to, payload the cards and
        // callback what runs after them.
        this.mode = 2;
        this.host = fragment;
        this.handLayout = handLayout;
        this.index = toHandId;
        this.payload = cards;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Defers the actual card move to the next pass of the message queue
                BaseTableLayout table = (BaseTableLayout)host;
                Card card = (Card)payload;
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                new Handler().post(new CardPlayTask(table, card, handLayout, index, callback, 1));
                break;
            }

            case 1: {
                BaseTableLayout table = (BaseTableLayout)host;
                Card card = (Card)payload;
                TrickLayout trickLayout = table.trickLayout;
                // The trick must be a Trick2, or the cast throws.
                Trick2 trick2 = (Trick2)trickLayout.trick;
                trick2.addCard(card);
                trickLayout.refreshCards(true);

                List<Card> cards = handLayout.getCards();
                // Removes from a fresh list, leaving the list from getCards untouched. Index must
                // be within the hand, or remove throws.
                List<Card> copy = new ArrayList<>(cards);
                copy.remove(index);
                handLayout.setCards(copy);

                // The callback is optional here and runs only after both the trick and the hand
                // are updated.
                if (callback != null) {
                    callback.run();
                }
                break;
            }

            default: {
                BiddingFragment fragment = (BiddingFragment)host;
                List<Card> cards = (List<Card>)payload;
                fragment.animateCards(handLayout.getId(), index, cards, callback);
                break;
            }
        }
    }
}
