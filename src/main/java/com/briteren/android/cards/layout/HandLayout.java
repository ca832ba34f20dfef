/*
 * Shows a sorted hand of cards as one child CardView per card and controls which cards can be
 * tapped, picked or dimmed. setCards sorts through handSorter and then either drops the views of
 * vanished cards or rebuilds every view. The layoutStrategy, remade from the packing mode and the
 * padded view size, turns the card list into a CardLayout whose index i gives the bounds of child
 * i in onMeasure and onLayout. The playable, dimmed and unplayable lists feed updateCardStates,
 * which repaints every child. Touches go to the container itself, are hit-tested to the topmost
 * card and reach onCardClicked through the card's click listener, which reports selections to
 * selectionListener.
 */
package com.briteren.android.cards.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;


import adapter.CardViewAdapter;
import builders.LayoutBuilder;

import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.Seat;

import com.briteren.android.pitch.R;
import com.briteren.android.pitch.PitchApplication;

import geometry.CardBounds;
import geometry.CardSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import layout.CardLayout;
import layout.LayoutStrategy;
import layout.RowMode;

import parsing.CardListBuilder;

import app.ui.GameSettings;

import app.sorting.HandSortOrder;
import app.sorting.HandSorter;
import app.sorting.RankSort;
import app.sorting.SortPreferenceSet;
import app.sorting.SuitSort;

import app.cards.CardResources;
import app.cards.CardState;
import app.cards.CardViewProvider;
import app.cards.MoveListener;
import app.cards.PackingMode;
import app.cards.UnplayableDimMode;

public class HandLayout extends RelativeLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Current hand in sorted order. Entry i matches child view i and card i of layout, and
     * onLayout and onMeasure rely on that alignment. It is null only until the constructor's first
     * setCards.
     */
    public ArrayList cards;
    public UnplayableDimMode highlightType = UnplayableDimMode.DISABLED;

    public final float cardAspectRatio;
    public CardLayout layout;
    public final int direction;
    public final float spacing;


    public HandSortOrder handSortType;

    public HandSorter handSorter;
    public PackingMode handDisplayType;

    public CardSize layoutSize;

    public LayoutStrategy layoutStrategy;

    /**
     * Number of cards a tap may select. At most 1 means a tap replaces the selection (see
     * onCardClicked). Both resets set it to 0.
     */
    public int maxSelectable;
    /**
     * Cards whose views are selectable. In the dim modes, updateDimmedCards dims every other card
     * of the hand.
     */
    public List playableCards = new ArrayList();
    public List dimmedCards = new ArrayList();
    /**
     * Cards drawn EXTRA_DIM. In updateCardStates this state wins over dimmedCards, and
     * resetCardStates leaves these cards untouched.
     */
    public List unplayableCards = new ArrayList();
    /**
     * Set by callers to arm a prompt. While it is null, taps change no selection. Both resets
     * clear it.
     */
    public MoveListener selectionListener;
    public boolean locked;

    /**
     * Reads the XML attributes, builds the sort order from the saved settings with no trump, and
     * lays out the starting cards. Those cards come from cardsText only in the layout editor and
     * are empty otherwise.
     */
    public HandLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CardResources.getInstance();
        // Width-to-height ratio of a card
        this.cardAspectRatio = 0.6900369f;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.HandLayout);
        ArrayList initialCards = new ArrayList();
        if (isInEditMode()) {
            String cardsText = attributes.getString(R.styleable.HandLayout_cardsText);
            initialCards = new CardCollection(cardsText != null ? cardsText : "").toList();
        }
        String directionName = attributes.getString(R.styleable.HandLayout_seatDirection);
        // A missing seatDirection attribute means direction 0.
        int direction = directionName == null ? 0 : CardListBuilder.directionByName.get(directionName).intValue();
        float spacing = attributes.getFloat(R.styleable.HandLayout_cardSpacing, 0.1f);
        String packingName = attributes.getString(R.styleable.HandLayout_packingMode);
        if (packingName == null) {
            packingName = "single_row_half_card_max_spacing";
        }
        PackingMode packingMode;
        if (packingName.equals("two_rows_when_needed_standard_packing")) {
            packingMode = PackingMode.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING;
        } else if (packingName.equals("two_rows_when_needed_close_packing")) {
            packingMode = PackingMode.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING;
        } else {
            // Any name other than the three known ones stops inflation with
            // IllegalArgumentException. SINGLE_ROW_FULL_MAX_SPACING has no XML name here and can
            // only be set through setHandDisplayType.
            if (!packingName.equals("single_row_half_card_max_spacing")) {
                throw new IllegalArgumentException();
            }
            packingMode = PackingMode.SINGLE_ROW_HALF_CARD_MAX_SPACING;
        }
        // Every attribute is read before recycle, which hands the array back for reuse.
        attributes.recycle();
        this.direction = direction;
        this.spacing = spacing;
        GameSettings gameSettings = PitchApplication.settings;
        RankSort rankSort = gameSettings.readEnumPreference("rankSortType", GameSettings.defaultRankSort, RankSort::valueOf);
        SuitSort suitSort = gameSettings.getSuitSortType();
        SortPreferenceSet suitOrder = gameSettings.getTrumpLocationType();
        BidSuit trump = BidSuit.NOTRUMP;
        boolean alternateColors = gameSettings.prefs.getBoolean("handSortingAlternateRedAndBlackSuits", false);
        this.handSortType = new HandSortOrder(rankSort, suitSort, suitOrder, trump, alternateColors);
        this.handSorter = new HandSorter(this.handSortType);
        this.handDisplayType = packingMode;
        // Placeholder size. onLayout replaces it with the padded view size on the first layout
        // pass that reports a change, so any layout built before then uses 100 by 100.
        this.layoutSize = new CardSize(100, 100);
        this.layoutStrategy = createLayoutStrategy();
        setCards(initialCards);
    }

    /**
     * Ends a prompt: drops the listener, makes every card that is not unplayable normal and
     * unselectable, and empties playableCards and maxSelectable. Unplayable cards keep their
     * state, and dimmedCards is left as it is.
     */
    public final void resetCardStates(boolean animate) {
        this.selectionListener = null;
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            Card card = cardView.getCard();
            if (!this.unplayableCards.contains(card)) {
                // The card animates back to normal only when animate is set and the card is one
                // the dim modes would have dimmed, that is, one that is not playable.
                cardView.setState(
                        (!this.playableCards.contains(card) &&
                                (this.highlightType == UnplayableDimMode.DIM_UNPLAYABLE_CARDS ||
                                        this.highlightType == UnplayableDimMode.ANIMATE_DIM_UNPLAYABLE_CARDS) &&
                                animate) ? CardState.NORMAL_ANIMATE : CardState.NORMAL
                );
                cardView.setCardSelectable(false);
            }
        }
        this.maxSelectable = 0;
        this.playableCards = new ArrayList();
    }

    /**
     * Clears every prompt list, including dimmed and unplayable, and repaints all cards at once
     * without animation.
     */
    public final void reset() {
        this.maxSelectable = 0;
        this.selectionListener = null;
        this.playableCards = new ArrayList();
        this.dimmedCards = new ArrayList();
        this.unplayableCards = new ArrayList();
        updateCardStates(false);
    }

    /**
     * Builds the strategy from handDisplayType, direction, layoutSize, aspect ratio and spacing.
     * It must be called again whenever any of these inputs change, as onLayout and
     * setHandDisplayType do.
     */
    public final LayoutStrategy createLayoutStrategy() {
        LayoutBuilder builder;
        switch (this.handDisplayType) {
            // The two two-row modes differ only in rowSpacing: 0.16 here against 0.3 for standard
            // packing.
            case TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING:
                builder = new LayoutBuilder(13);
                builder.rowMode = RowMode.TWO_ROWS_WHEN_NEEDED;
                builder.overlap = 1.1f;
                builder.rowSpacing = 0.16f;
                break;
            case TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING:
                builder = new LayoutBuilder(13);
                builder.rowMode = RowMode.TWO_ROWS_WHEN_NEEDED;
                builder.overlap = 1.1f;
                builder.rowSpacing = 0.3f;
                break;
            case SINGLE_ROW_HALF_CARD_MAX_SPACING:
                builder = new LayoutBuilder(13);
                builder.rowMode = RowMode.ONE_ROW_ALWAYS;
                builder.overlap = 0.5f;
                break;
            case SINGLE_ROW_FULL_MAX_SPACING:
                builder = new LayoutBuilder(13);
                builder.rowMode = RowMode.ONE_ROW_ALWAYS;
                builder.overlap = 1.1f;
                break;
            default:
                throw new IllegalStateException();
        }
        builder.seat = Seat.get(this.direction);
        builder.cardSize = this.layoutSize;
        builder.aspectRatio = this.cardAspectRatio;
        builder.spacing = this.spacing;
        if ((Float) builder.aspectRatio <= 0.0f) {
            throw new IllegalArgumentException();
        }
        // A negative spacing falls back to 0.1, the constructor's default for cardSpacing. Zero is
        // kept.
        if ((Float) builder.spacing < 0.0f) {
            builder.spacing = 0.1f;
        }
        LayoutStrategy strategy;
        switch ((RowMode) builder.rowMode) {
            case ONE_ROW_ALWAYS:
                // A single row takes no row spacing
                if ((Float) builder.rowSpacing != null) {
                    throw new IllegalArgumentException();
                }
                strategy = new LayoutStrategy((Seat) builder.seat, (CardSize) builder.cardSize, (Float) builder.aspectRatio, (Float) builder.spacing, (Float) builder.overlap, 0.001f);
                break;
            case TWO_ROWS_WHEN_NEEDED:
                strategy = new LayoutStrategy((Seat) builder.seat, (CardSize) builder.cardSize, (Float) builder.aspectRatio, (Float) builder.spacing, (Float) builder.overlap, (Float) builder.rowSpacing);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return strategy;
    }

    /**
     * Lays out the given list with the current strategy for animation, without touching layout or
     * the child views.
     */
    public final CardViewProvider createCardAnimation(List list) {
        CardLayout cardLayout = this.layoutStrategy.layoutCards(list);
        return new CardViewAdapter(this, cardLayout);
    }

    /**
     * Returns the cards of the hand that are not in list, in hand order, matched with contains. An
     * empty list gives a copy of the whole hand. Example: hand [A,B,C] and list [B] give [A,C].
     */
    public final ArrayList cardsExcept(List list) {
        ArrayList remaining = new ArrayList();
        Iterator it = this.cards.iterator();
        while (it.hasNext()) {
            Card card = (Card) it.next();
            if (!list.contains(card)) {
                remaining.add(card);
            }
        }
        return remaining;
    }

    /**
     * Throws away every child and makes a fresh CardView per card in layout order, so the old
     * views and their states are discarded, then repaints from the prompt lists. All views share
     * one click listener, which routes performClick into onCardClicked.
     */
    public final void rebuildCardViews() {
        removeAllViews();
        this.layout = this.layoutStrategy.layoutCards(this.cards);
        View.OnClickListener cardClickListener = view -> onCardClicked((CardView) view);
        for (int i = 0; i < this.cards.size(); i++) {
            Card card = this.layout.cardAt(i);
            CardView cardView = new CardView(getContext());
            cardView.bindCard(card, this.direction);
            cardView.setOnClickListener(cardClickListener);
            addView(cardView);
        }
        updateCardStates(false);
    }

    /**
     * Repaints every child from the lists. A card is selectable exactly when it is playable; it is
     * EXTRA_DIM if unplayable, otherwise dim or normal from dimmedCards, animated only when asked.
     */
    public final void updateCardStates(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            cardView.setCardSelectable (this.playableCards.contains(cardView.getCard()));
            if (this.unplayableCards.contains(cardView.getCard())) {
                cardView.setState(CardState.EXTRA_DIM);
            } else {
                boolean dimmed = this.dimmedCards.contains(cardView.getCard());
                if (animate) {
                    cardView.setState (dimmed ? CardState.DIM_ANIMATE : CardState.NORMAL_ANIMATE);
                } else {
                    cardView.setState(dimmed ? CardState.DIM : CardState.NORMAL);
                }
            }
        }
    }

    public CardViewProvider getAnimationHelper() {
        return new CardViewAdapter(12, this);
    }

    public CardSize getCardSize() {
        return this.layout.getSize();
    }

    public List<Card> getCards() {
        return this.cards;
    }

    public int getDirection() {
        return this.direction;
    }

    public HandSorter getHandSorter() {
        return this.handSorter;
    }

    /**
     * Counts child views, which matches cards.size() after every path through setCards.
     */
    public int getNumCards() {
        return getChildCount();
    }

    /**
     * Collects the selected cards in child order, which is the sorted hand order.
     */
    public CardCollection getSelectedCards() {
        CardCollection cardCollection = new CardCollection();
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            if (cardView.selected) {
                cardCollection.add(cardView.getCard());
            }
        }
        return cardCollection;
    }

    /**
     * Recomputes dimmedCards from highlightType: in either dim mode every non-playable card is
     * dimmed, otherwise none is. It repaints only on change. Example: hand [A,B,C], playable [B]
     * and DIM_UNPLAYABLE_CARDS give [A,C] with no animation; the animate mode fades them instead.
     */
    public final void updateDimmedCards() {
        ArrayList dimmed = new ArrayList();
        if (this.highlightType ==
                UnplayableDimMode.DIM_UNPLAYABLE_CARDS ||
                this.highlightType == UnplayableDimMode.ANIMATE_DIM_UNPLAYABLE_CARDS) {
            dimmed = cardsExcept(this.playableCards);
        }
        boolean animate = this.highlightType == UnplayableDimMode.ANIMATE_DIM_UNPLAYABLE_CARDS;
        if (!this.dimmedCards.equals(dimmed)) {
            this.dimmedCards = dimmed;
            updateCardStates(animate);
        }
    }

    /**
     * Returning true sends every touch to this container's onTouchEvent instead of to the card
     * views, so hit testing and hover happen in one place.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only a size change remakes the strategy and the layout. The size is the inner area
        // inside the padding. Example: left 0 and right 500 with 10 padding on each side give a
        // width of 480.
        if (changed) {
            this.layoutSize = new CardSize(right - left - getPaddingLeft() - getPaddingRight(), bottom - top - getPaddingTop() - getPaddingBottom());
            this.layoutStrategy = createLayoutStrategy();
            this.layout = this.layoutStrategy.layoutCards(this.cards);
        }
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            if (cardView.getVisibility() != View.GONE) {
                // A hovering card takes the bounds of the opposite selection state, so a pressed
                // card is shown where its selection would move it.
                CardBounds bounds = cardView.getState() == CardState.HOVER ? this.layout.boundsAt(i, !cardView.selected) : this.layout.boundsAt(i, cardView.selected);
                // The cards are laid out inside the padding, so they shift by the left and top
                // padding.
                int paddingTop = getPaddingTop();
                int paddingLeft = getPaddingLeft();
                cardView.layout(bounds.left + paddingLeft, bounds.top + paddingTop, bounds.right + paddingLeft, bounds.bottom + paddingTop);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            // Gone cards are neither measured nor placed.
            if (cardView.getVisibility() != View.GONE) {
                CardBounds bounds = cardView.getState() == CardState.HOVER ? this.layout.boundsAt(i, !cardView.selected) : this.layout.boundsAt(i, cardView.selected);
                // Each card gets exactly the size its layout bounds give, whatever RelativeLayout
                // measured for it.
                cardView.measure(View.MeasureSpec.makeMeasureSpec(bounds.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bounds.height, View.MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        // A locked hand returns false, so no card hovers or clicks.
        if (locked) {
            return false;
        }
        if (this.selectionListener != null) {
            // A set selectionListener first clears any earlier hover through a full repaint.
            updateCardStates(false);
        }
        int action = motionEvent.getAction();
        // Only the topmost card under the touch point handles the event
        for (int i = getChildCount() - 1; i >= 0; i--) {
            CardView cardView = (CardView) getChildAt(i);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int left = cardView.getLeft();
            int top = cardView.getTop();
            // The bounds test excludes the right and bottom edges of the card.
            if (left <= x && x < left + cardView.getWidth() && top <= y && y < top + cardView.getHeight()) {
                if (cardView.touchEnabled) {
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                        cardView.setState(CardState.HOVER);
                        handled = true;
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        cardView.performClick();
                        handled = true;
                    }
                }
                // The first card hit ends the search even when its touchEnabled is false, so a
                // disabled card shields the cards beneath it.
                break;
            }
        }
        if (handled) {
            // A relayout is needed because hover changes which bounds onLayout gives the card.
            requestLayout();
        }
        return handled;
    }

    /**
     * Sorts a copy of list, so the caller's list is neither kept nor reordered. There are four
     * cases: an empty list, the first call, removal of cards only, and any other change. An equal
     * sorted list does nothing.
     */
    public void setCards(List<Card> list) {
        ArrayList sorted = new ArrayList(list);
        Collections.sort(sorted, this.handSorter);
        if (sorted.size() == 0) {
            removeAllViews();
            this.cards = sorted;
            rebuildCardViews();
        } else if (this.cards == null) {
            this.cards = sorted;
            rebuildCardViews();
        } else if (!sorted.equals(this.cards)) {
            // Collect the views of cards that are gone while the remaining order is unchanged
            ArrayList removedViews = new ArrayList();
            int i = 0;
            int kept = 0;
            while (i < this.cards.size()) {
                // Compares by identity. Example: old [A,B,C,D] and new [A,C] match A and C and
                // collect B and D; kept reaches 2, the new size, so only views are removed. New
                // [A,X] against [A,B] ends with kept = 1 and takes the full rebuild.
                if (kept == sorted.size() || this.cards.get(i) != sorted.get(kept)) {
                    removedViews.add(getChildAt(i));
                } else {
                    kept++;
                }
                i++;
            }
            // Only removals happened: the remaining views keep their states and just move into the
            // new layout. Otherwise every view is rebuilt.
            if (kept == sorted.size()) {
                Iterator it = removedViews.iterator();
                while (it.hasNext()) {
                    removeView((CardView) it.next());
                }
                this.cards = sorted;
                this.layout = this.layoutStrategy.layoutCards(sorted);
                requestLayout();
                return;
            }
            this.cards = sorted;
            rebuildCardViews();
        }
    }

    public void setDimmedCards(List<Card> list) {
        if (!this.dimmedCards.equals(list)) {
            // Keeps the caller's list itself, not a copy.
            this.dimmedCards = list;
            updateCardStates(false);
        }
    }

    public void setHandDisplayType(PackingMode packingMode) {
        if (this.handDisplayType != packingMode) {
            // The views are kept; only the strategy and layout are rebuilt, and placement is then
            // redone.
            this.handDisplayType = packingMode;
            this.layoutStrategy = createLayoutStrategy();
            this.layout = this.layoutStrategy.layoutCards(this.cards);
            requestLayout();
        }
    }

    public void setHandSortType(HandSortOrder handSortOrder) {
        if (!this.handSortType.equals(handSortOrder)) {
            this.handSortType = handSortOrder;
            this.handSorter = new HandSorter(this.handSortType);
            // getCards returns the hand itself, but setCards sorts a copy. A new order usually
            // fails the removal-only match: [A,B,C] resorted to [C,A,B] keeps only C, so every
            // view is rebuilt.
            setCards(getCards());
        }
    }

    public void setHighlightPlayableCardsType(UnplayableDimMode unplayableDimMode) {
        if (this.highlightType != unplayableDimMode) {
            this.highlightType = unplayableDimMode;
            updateDimmedCards();
        }
    }

    /** A locked hand takes no touches: its pick is on its way. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSelectedCards(List<Card> list) {
        // Selects exactly the listed cards and deselects the rest. The relayout moves each card to
        // its selected or unselected bounds.
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            cardView.setCardSelected(list.contains(cardView.getCard()));
        }
        requestLayout();
    }

    public void setUnplayableCards(List<Card> list) {
        if (!this.unplayableCards.equals(list)) {
            this.unplayableCards = list;
            updateCardStates(false);
        }
    }

    /**
     * A tap on a selectable card while a prompt is armed: with one card to pick the card is the
     * pick, otherwise it toggles its selection, up to maxSelectable cards; the listener then gets
     * the selected cards.
     */
    public final void onCardClicked(CardView cardView) {
        MoveListener listener = this.selectionListener;
        if (listener == null || !cardView.touchEnabled) {
            return;
        }
        // Example: with maxSelectable 2 and two cards selected, tapping a third card changes
        // nothing, yet the listener still receives the same two cards.
        if (this.maxSelectable <= 1) {
            setSelectedCards(Collections.singletonList(cardView.getCard()));
        } else if (cardView.selected || getSelectedCards().count < this.maxSelectable) {
            cardView.setCardSelected(!cardView.selected);
            requestLayout();
        }
        listener.onMove(getSelectedCards());
    }
}
