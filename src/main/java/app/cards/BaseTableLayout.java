/*
 * Shows a four-seat card table made of four hand views, a trick view and an optional kitty view,
 * all redrawn from a GameState snapshot. Hands are addressed either by layout position (north,
 * east, south, west, as inflated) or by player index, and the player-index view is rotated so the
 * local player always lands in the south layout. setTableState is the main entry: it stores the
 * state, resets the views, applies sort and highlight preferences, fills the hands and kitty for
 * the current action, then redraws the trick and hands scores and game info to the subclass.
 * animateCardsFromHands moves chosen cards from their hands toward one player's side, with
 * staggered starts.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bridge.bid.Contract;
import parsing.CardListBuilder;
import app.font.loading.SortingComparator;
import geometry.CardBounds;
import geometry.CardSize;
import app.pitch.GameAction;
import app.pitch.GamePhase;
import app.pitch.GameState;
import app.sorting.HandSortOrder;
import app.sorting.RankSort;
import app.sorting.SortPreferenceSet;
import app.sorting.SuitSort;
import app.ui.GameSettings;
import app.ui.PlayerScope;
import app.ui.RunnableDispatcher;
import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Seat;
import cards.bridge.Trick;
import cards.bridge.Trick2;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.pitch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Subclasses supply the preferences and draw scores and game info; this class handles seating,
 * filling hands and kitty, and trick display.
 */
public abstract class BaseTableLayout extends ConstraintLayout {

    public TrickLayout trickLayout;
    /**
     * Filled in onFinishInflate in north, east, south, west order; getPlayerSeat and
     * updateHandViews index this list by Seat ordinal, so those lookups assume the Seat constants
     * follow the same order.
     */
    public ArrayList<HandLayout> handLayouts;
    /**
     * Last snapshot passed to setTableState; it stays null until then, and while it is null
     * resetTrick does nothing.
     */
    public GameState gameState;
    /**
     * Bid view ids kept in the same north, east, south, west order as the hand layouts.
     */
    public final int[] bidViewIds = {
            R.id.north_bid_view,
            R.id.east_bid_view,
            R.id.south_bid_view,
            R.id.west_bid_view
    };
    public final HashSet trackedSet = new HashSet<>();
    /**
     * Player index of the local user. With the default 2, player indices and layout positions
     * coincide; any other value rotates the mapping so this player still lands in the south
     * layout.
     */
    public int myPlayerIndex = 2;

    public BaseTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        trickLayout = findViewById(R.id.trick);

        handLayouts = new ArrayList<>();
        int[] handIds = new int[] {
                R.id.north_hand,
                R.id.east_hand,
                R.id.south_hand,
                R.id.west_hand
        };
        for (int i = 0; i < 4; ++i) {
            HandLayout hand = findViewById(handIds[i]);
            handLayouts.add(hand);
        }

        // Children may draw outside their own bounds, which lets animated cards travel past a
        // hand's edges.
        setClipChildren(false);

        // The layout editor preview has no game objects, so hands and trick are cleared only at
        // runtime.
        if (!isInEditMode()) {
            for (HandLayout hand : handLayouts) {
                hand.reset();
                hand.setCards(Collections.emptyList());
            }
            // Starts with an empty no-trump trick so the trick view has something to draw before
            // any state arrives.
            trickLayout.setTrick(new Trick2(0, BidSuit.NOTRUMP, false), false, 0, getMyPlayerIndex());
        }
        // Each trick slot takes the facing direction of the hand at the same layout position, so a
        // card played from a hand lands in the matching slot.
        trickLayout.setCardDirection(0, handLayouts.get(0).getDirection());
        trickLayout.setCardDirection(1, handLayouts.get(1).getDirection());
        trickLayout.setCardDirection(3, handLayouts.get(3).getDirection());
        trickLayout.setCardDirection(2, handLayouts.get(2).getDirection());
    }

    /**
     * Trump for sorting is the contract strain; with no contract yet, or a special contract, hands
     * sort as if no-trump.
     */
    public void setupSortOrderOfHands(GameState gameState) {
        BidSuit bidSuit = BidSuit.NOTRUMP;
        Contract bidInfo = gameState.bidInfo;
        if (bidInfo != null && !bidInfo.isSpecial()) {
            bidSuit = bidInfo.strain;
        }
        setupSortOrderOfHands(bidSuit);
    }

    /**
     * Builds one HandSortOrder from the rank sort, suit sort, trump location and alternate
     * red/black preferences and gives that same instance to every hand, and to the kitty when the
     * layout has one. A null suit is treated as no-trump.
     */
    public final void setupSortOrderOfHands(BidSuit bidSuit) {
        BidSuit trump = bidSuit != null ? bidSuit : BidSuit.NOTRUMP;

        GameSettings appPreferences = getAppPreferences();
        RankSort rankSortType = appPreferences.readEnumPreference(
                "rankSortType", GameSettings.defaultRankSort, RankSort::valueOf);
        SuitSort suitSortType = appPreferences.getSuitSortType();
        SortPreferenceSet trumpLocationType = appPreferences.getTrumpLocationType();
        boolean alternateSuits = appPreferences.prefs.getBoolean(
                "handSortingAlternateRedAndBlackSuits", false);
        HandSortOrder sortOrder = new HandSortOrder(
                rankSortType, suitSortType, trumpLocationType, trump, alternateSuits);
        for (HandLayout hand : handLayouts) {
            hand.setHandSortType(sortOrder);
        }
        if (getKittyHandLayout() != null) {
            getKittyHandLayout().setHandSortType(sortOrder);
        }
    }

    public GameState getGamePlayState() {
        return gameState;
    }

    public abstract GameSettings getAppPreferences();

    /**
     * Rotates the layouts so entry i is player i's hand, placing player i at layout (i + 2 -
     * myPlayerIndex) mod 4. Example with myPlayerIndex 0: player 0 gets layout 2 (south), player 1
     * layout 3 (west), player 2 layout 0 (north). A new list is built on every call.
     */
    public List<HandLayout> getHandLayoutsPlayerIndexOrdered() {
        ArrayList<HandLayout> handLS = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            handLS.add(handLayouts.get((i + 2 - getMyPlayerIndex() + 4) % 4));
        }
        return handLS;
    }

    public abstract void setTotalScores(GameState gameState);

    public abstract void setGameInfo(GameState gameState);

    /**
     * For the hand-over view, the dealt hands serve as both the cards and the visibility source,
     * with show-all on.
     */
    public List<List<Card>> getHandOverDisplayHands() {
        CardList cards = gameState.dealtHands.cards;
        return GameState.collectHands(cards, cards, true);
    }

    public void setKitty(List<Card> kitty) {
        getKittyHandLayout().setCards(kitty);
    }

    /**
     * Looked up on each call. Layouts without a kitty view return null, which setTableState and
     * setupSortOrderOfHands check before use.
     */
    public HandLayout getKittyHandLayout() {
        return findViewById(R.id.kitty);
    }

    /**
     * Order matters. Hands and kitty are reset first, and updateHandViews applies display and sort
     * preferences before any cards are set. Trick, game info and scores are redrawn last from the
     * same snapshot.
     */
    public void setTableState(GameState lastTableState) {
        this.gameState = lastTableState;
        GameAction lastAction = lastTableState.action;
        for (HandLayout hand : handLayouts) {
            hand.reset();
        }

        HandLayout kitty = getKittyHandLayout();
        if (kitty != null) kitty.reset();

        updateHandViews(lastTableState);
        // A null dealtHands means nothing has been dealt yet, and the two endHand actions mark a
        // new round; in both cases hands and kitty are drawn empty. This flag also keeps the kitty
        // branch below from reading dealtHands when it is null.
        boolean isBeginningOfGameOrRound = lastTableState.dealtHands == null
                || lastAction == GameAction.endHandAd
                || lastAction == GameAction.endHandEnd;
        GameAction currentAction = gameState.action;
        // Hands and kitty stay as just reset at playEndPlay, during the end-hand phase when the
        // showHandOver preference is off, and during the score phase except at scoreScore.
        if (currentAction != GameAction.playEndPlay
                && (currentAction.phase != GamePhase.endHand
                        || getAppPreferences().prefs.getBoolean("showHandOver", true))
                && (currentAction.phase != GamePhase.score || currentAction == GameAction.scoreScore)) {
            boolean showAllHands = getAppPreferences().isShowAllHands();
            boolean handOverScreen = lastAction == GameAction.endHandStart;
            List<List<Card>> hands;
            // collectHands gets an empty four-entry CardList as both the cards and the visibility
            // source.
            if (isBeginningOfGameOrRound) {
                CardList empty = new CardList(4);
                hands = GameState.collectHands(empty, empty, true);
            } else if (handOverScreen) {
                hands = getHandOverDisplayHands();
            } else {
                // Normal play passes the current hands, the visible hands and the show-all-hands
                // preference to collectHands.
                hands = GameState.collectHands(
                        lastTableState.hands.cards,
                        lastTableState.visibleHands.cards, showAllHands);
            }
            setHands(hands);

            if (getKittyHandLayout() != null) {
                List<Card> kittyCards;
                // The kitty is drawn empty when nothing was dealt to it, at bidBidChoice or
                // bidEnd, and in every phase from bid choice through play. Only the hand-over
                // screen and the remaining phases show its cards.
                if (isBeginningOfGameOrRound || lastTableState.dealtHands.kitty.count <= 0) {
                    kittyCards = Collections.emptyList();
                } else if (lastTableState.action == GameAction.bidBidChoice
                        || lastTableState.action == GameAction.bidEnd) {
                    kittyCards = Collections.emptyList();
                } else if (lastAction.phase == GamePhase.bidChoice
                        || lastAction.phase == GamePhase.discard
                        || lastAction.phase == GamePhase.stockDiscard
                        || lastAction.phase == GamePhase.pass
                        || lastAction.phase == GamePhase.meld
                        || lastAction.phase == GamePhase.surrender
                        || lastAction.phase == GamePhase.shoot
                        || lastAction.phase == GamePhase.play) {
                    kittyCards = Collections.emptyList();
                } else if (handOverScreen) {
                    // On the hand-over screen the dealt kitty is used for both arguments with
                    // show-all on, in the same way as getHandOverDisplayHands.
                    CardCollection cards = lastTableState.dealtHands.kitty;
                    kittyCards = GameState.padHand(cards, cards, true);
                } else {
                    kittyCards = GameState.padHand(lastTableState.hands.kitty,
                            lastTableState.visibleHands.kitty,
                            showAllHands);
                }
                setKitty(kittyCards);
            }
        }

        updateTrick(lastTableState);
        setGameInfo(lastTableState);
        setTotalScores(lastTableState);
    }

    /**
     * Null or empty input becomes four empty hands. Otherwise the list is read by player index and
     * needs at least four entries, with entry i going to player i's layout through getHandLayout.
     */
    public void setHands(List<List<Card>> hands) {
        if (hands == null || hands.size() == 0) {
            hands = new ArrayList<>();
            for (int i = 0; i < 4; ++i) {
                hands.add(new ArrayList<>());
            }
        }
        for (int i = 0; i < 4; ++i) {
            HandLayout hand = getHandLayout(i);
            hand.setCards(hands.get(i));
        }
    }

    public void setTrickOnClickListener(View.OnClickListener onClickListener) {
        trickLayout.setOnClickListener(onClickListener);
    }

    /**
     * Does nothing before the first setTableState; after that it clears the trick view to an empty
     * no-trump trick.
     */
    public final void resetTrick() {
        if (gameState == null) return;
        Trick2 emptyTrick = new Trick2(0, BidSuit.NOTRUMP, false, false, Collections.emptyList());
        trickLayout.setTrick(emptyTrick, false, 0, getMyPlayerIndex());
    }

    /**
     * Builds a CardList of the same size and copies in only the collections whose mask entry holds
     * at least one card. The other positions stay as the CardList constructor leaves them.
     */
    public static CardList maskCards(CardList input, CardList mask) {
        CardList newList = new CardList(input.collections.size());
        for (int i = 0; i < input.collections.size(); ++i) {
            if (mask.get(i).count > 0) {
                CardCollection hand = input.get(i);
                newList.collections.set(i, hand);
            }
        }
        return newList;
    }

    /**
     * Lookup by player index; it rebuilds the rotated list on each call, so it always uses the
     * current myPlayerIndex.
     */
    public final HandLayout getHandLayout(int playerIndex) {
        return getHandLayoutsPlayerIndexOrdered().get(playerIndex);
    }

    /**
     * The partner sits opposite: with myPlayerIndex 1 the partner is 3.
     */
    public final int getPartnerPlayerIndex() {
        return (getMyPlayerIndex() + 2) % 4;
    }

    /**
     * Turns the set limit into a number, NONE giving 0, and formats the player's set count with
     * it. Any set limit outside these five values throws IllegalArgumentException.
     */
    public final String getNumSetsDisplay(int playerIndex, GameState state) {
        int numSets = (Integer) state.numSets.get(playerIndex);
        int maxSets;
        switch (state.settings.setLimit) {
            case NONE:
                maxSets = 0;
                break;
            case TWO:
                maxSets = 2;
                break;
            case THREE:
                maxSets = 3;
                break;
            case FOUR:
                maxSets = 4;
                break;
            case FIVE:
                maxSets = 5;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return getResources().getString(R.string.table_score_num_sets_display, numSets, maxSets);
    }

    /**
     * Finds the player's layout by player index, then the Seat whose ordinal is that layout's
     * position. With myPlayerIndex 2, player 1 resolves to layout 1 and so to the seat with
     * ordinal 1.
     */
    public final Seat getPlayerSeat(int playerIndex) {
        HandLayout handLayout = getHandLayout(playerIndex);
        for (Seat seat : Seat.values()) {
            if (handLayouts.get(seat.ordinal()) == handLayout) {
                return seat;
            }
        }
        throw new RuntimeException("bad playerIndex: " + playerIndex);
    }

    /**
     * Returns the bounds of that seat's card slot in the trick view, converted from the slot's own
     * coordinates into this layout's coordinates.
     */
    public final CardBounds getPlayerRect(int playerIndex) {
        Seat seat = getPlayerSeat(playerIndex);
        View cardView = (View) trickLayout.cardViews.get(seat.ordinal());
        Rect outRect = new Rect(0, 0, cardView.getWidth(), cardView.getHeight());
        offsetDescendantRectToMyCoords(cardView, outRect);
        return new CardBounds(outRect.left, outRect.top, outRect.right, outRect.bottom);
    }

    public final int getMyPlayerIndex() {
        return myPlayerIndex;
    }

    public final void setMyPlayerIndex(int myPlayerIndex) {
        this.myPlayerIndex = myPlayerIndex;
    }

    /**
     * If no Activity is found along the wrapper chain, activity stays null and is passed to
     * applyScreenFlags as null.
     */
    public final void setScreenFlags(int flags) {
        // find the hosting activity behind any context wrappers
        Context context = getContext();
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity)context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        CardListBuilder.applyScreenFlags(activity, flags);
    }

    /**
     * Passed as the third setTrick argument when the trick is redrawn.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Only the trick-play and claim actions show the last trick; any other action clears the trick
     * view.
     */
    public final void updateTrick(GameState lastTableState) {
        GameAction lastAction = lastTableState.action;
        if (lastAction == GameAction.playPlayTrick
                || lastAction == GameAction.playEndTrick
                || lastAction == GameAction.playClaimChoice
                || lastAction == GameAction.playClaimAccepted
                || lastAction == GameAction.playClaimRejected) {
            Trick trick = lastTableState.getLastTrick();
            if (trick != null) {
                GameSettings appPreferences = getAppPreferences();
                PlayerScope playCardIndicator = appPreferences.readEnumPreference(
                        "playCardIndicatorType", GameSettings.defaultPlayCardIndicator,
                        PlayerScope::valueOf);
                boolean showToPlay = false;
                // ALL_PLAYERS always shows the to-play indicator. HUMAN_ONLY shows it only when
                // the local player is the seat to act; otherwise it falls through into NEVER,
                // which turns it off.
                switch (playCardIndicator) {
                    case ALL_PLAYERS: showToPlay = true; break;
                    case HUMAN_ONLY: showToPlay = true;
                        if (gameState.seatToAct != null && getMyPlayerIndex() == gameState.seatToAct) {
                            break;
                        }
                    case NEVER: showToPlay = false; break;
                    default: throw new IllegalStateException();
                }
                trickLayout.setTrick(trick, showToPlay, INDEX_NONE, getMyPlayerIndex());
            }
        } else {
            resetTrick();
        }
    }

    /**
     * The hand display type applies only to the south layout, which holds the local player's hand.
     * Each hand's dimming of unplayable cards follows the highlight preference, and a preference
     * value not listed leaves the hand unchanged. Sort order and trick are refreshed afterwards.
     */
    public final void updateHandViews(GameState lastTableState) {
        HandLayout myHandLayout = handLayouts.get(Seat.SOUTH.ordinal());
        myHandLayout.setHandDisplayType(getAppPreferences().getHandDisplay());

        for (HandLayout hand : handLayouts) {
            switch (getAppPreferences().getHighlightPlayableCards()) {
                case YES:
                    hand.setHighlightPlayableCardsType(UnplayableDimMode.DIM_UNPLAYABLE_CARDS);
                    break;
                case NO:
                    hand.setHighlightPlayableCardsType(UnplayableDimMode.DISABLED);
                    break;
                case YES_ANIMATE:
                    hand.setHighlightPlayableCardsType(UnplayableDimMode.ANIMATE_DIM_UNPLAYABLE_CARDS);
                    break;
            }
        }
        setupSortOrderOfHands(lastTableState);
        updateTrick(lastTableState);
    }

    /**
     * All lists are in player-index order. handsCards is what each hand should show, cardsByHand
     * is the cards to fly out of each hand, and playerIndex is the player they fly toward. Each
     * card in cardsByHand must be in its hand once handsCards is applied, or IllegalStateException
     * is thrown.
     */
    public final void animateCardsFromHands(
            int playerIndex,
            List<HandLayout> handLayoutsOrdered,
            ArrayList<List<Card>> handsCards,
            final ArrayList<List<Card>> cardsByHand,
            GameActionRunner onComplete) {
        // Hands are hidden while their cards are replaced and shown again once the target has been
        // worked out.
        for (int i = 0; i < handLayoutsOrdered.size(); i++) {
            HandLayout handLayout = handLayoutsOrdered.get(i);
            handLayout.setVisibility(View.INVISIBLE);
            handLayout.setCards(handsCards.get(i));
        }

        // determine animation target coordinates
        int relativeTarget = (2 - getMyPlayerIndex() + playerIndex + 4) % 4;
        // relativeTarget is the target player's layout position, and base works out to playerIndex
        // mod 4, so the anchor is the target player's own hand. Example: myPlayerIndex 2 and
        // playerIndex 0 give relativeTarget 0 (north) and base 0.
        int base = (getMyPlayerIndex() + (relativeTarget - 2) + 4) % 4;
        HandLayout anchor = handLayoutsOrdered.get(base);
        CardSize cardSize = anchor.getCardSize();
        int left = anchor.getLeft();
        int top = anchor.getTop();
        int right = anchor.getRight();
        int bottom = anchor.getBottom();
        int width = right - left;
        int height = bottom - top;
        CardBounds targetBounds = null;
        // The target is one card just beyond the anchor hand: 1.5 card heights above north, half a
        // card width right of east, half a card height below south, 1.5 card widths left of west.
        // Example for north: hand left 100, width 200 and card width 60 give x = 100 + 100 - 30 =
        // 170.
        switch (relativeTarget) {
            case 0: {
                int x = left + width / 2 - cardSize.width / 2;
                int y = top - cardSize.height - cardSize.height / 2;
                targetBounds = new CardBounds(x, y, cardSize);
                break;
            }
            case 1: {
                int x = right + cardSize.width / 2;
                int y = top + height / 2 - cardSize.height / 2;
                targetBounds = new CardBounds(x, y, cardSize);
                break;
            }
            case 2: {
                int x = left + width / 2 - cardSize.width / 2;
                int y = bottom + cardSize.height / 2;
                targetBounds = new CardBounds(x, y, cardSize);
                break;
            }
            case 3: {
                int x = left - cardSize.width - cardSize.width / 2;
                int y = top + height / 2 - cardSize.height / 2;
                targetBounds = new CardBounds(x, y, cardSize);
                break;
            }
        }

        for (HandLayout handLayout : handLayoutsOrdered) {
            handLayout.setVisibility(View.VISIBLE);
        }

        // The destination direction comes from the seatOrder table at the target's player index;
        // each source hand's direction goes through the same table below.
        int toDirection = CardListBuilder.seatOrder[playerIndex];

        int duration = getAppPreferences().scaledDuration(800, 200);
        // get the total number of cards to animate.
        int totalCards = 0;
        int maxCards = 0;
        for (int i = 0; i < handLayoutsOrdered.size(); ++i) {
            int nc = cardsByHand.get(i).size();
            totalCards += nc;
            if (nc > maxCards) {
                maxCards = nc;
            }
        }

        // generate animation sequence
        List<CardPosition> sequence = new ArrayList<>();
        {
            for (int i = 0; i < handLayoutsOrdered.size(); ++i) {
                HandLayout sourceLayout = handLayoutsOrdered.get(i);
                // find the view index of each animated card in its hand, using each index once
                HashSet<Integer> indices = new HashSet<>();
                List<Card> cardsN = cardsByHand.get(i);
                nextCard:
                for (Card card : cardsN) {
                    List<Card> cardsN2 = sourceLayout.getCards();
                    for (int k = 0; k < cardsN2.size(); ++k) {
                        if (indices.contains(k)) continue;
                        Card card2 = cardsN2.get(k);
                        if (card2.equals(card)) {
                            indices.add(k);
                            // Records the hand, the card's view index within it and the hand's
                            // card count.
                            sequence.add(new CardPosition(i, k, sourceLayout.getNumCards()));
                            continue nextCard;
                        }
                    }
                    throw new IllegalStateException();
                }
            }
            // The sorted order decides each card's start delay in the loop below.
            Collections.sort(sequence, new SortingComparator(5));
        }

        // calculate the animation duration and delay.
        double durationToUse = duration / (1.0 + 0.05 * (totalCards - 1));
        // The per-card duration shrinks so the staggered run still fits the base duration, since
        // the last card ends at (n-1)*0.05*d + d = duration. Example: duration 800 and 5 cards
        // give d = 800 / 1.2 = 666, delay 33, and the last card starts at 132.
        int delay = (int)(0.05 * durationToUse);
        int finalDuration = (int)(durationToUse);

        // One countdown, built with the card total and wrapping onComplete in a
        // RunnableDispatcher, is shared by every card animation.
        AnimationCountdownRunnable runnable = new AnimationCountdownRunnable(
                totalCards, new RunnableDispatcher(3, onComplete));
        for (int i = 0; i < totalCards; ++i) {
            int ih = sequence.get(i).handIndex;
            int ic = sequence.get(i).cardIndex;
            HandLayout sourceLayout = handLayoutsOrdered.get(ih);
            int fromDirection = sourceLayout.getDirection();
            fromDirection = CardListBuilder.seatOrder[fromDirection];
            List<Card> cardN = sourceLayout.getCards();
            CardBounds fromBounds = sourceLayout.createCardAnimation(cardN).getCardBounds(ic);
            View cardView = sourceLayout.getAnimationHelper().getCardView(ic);

            // Each card starts at its slot in the source hand. toBounds and toDirection are set
            // back to the source, while targetBounds and toSeat carry the destination computed
            // above.
            AdChoice transform = new AdChoice();
            transform.duration = finalDuration;
            transform.toSeat = toDirection;
            transform.fromDirection = fromDirection;
            transform.targetBounds = targetBounds;
            transform.fromBounds = fromBounds;
            transform.delay = i * delay;
            transform.toBounds = fromBounds;
            transform.toDirection = fromDirection;
            transform.animate(cardView, runnable);
        }
        // Screen flags are set to 0 once all the animations have been started.
        setScreenFlags(0);
    }
}
