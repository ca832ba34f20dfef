/*
 * Drives the screen for a card game's bidding, kitty exchange, discard and stock-refill phases,
 * reading everything from the inherited gameState cast to PitchMove with BidOptions as its
 * settings. handleGameState dispatches on the current action: it either animates cards between
 * seat hand layouts and offscreen hand views, or shows a selection prompt whose callback sends a
 * move through submitMove. Bid and suit prompts, the hand score and the fireworks are child
 * fragments placed by replace with commitAllowingStateLoss, and each receives its data only
 * through Bundle arguments. At the end of a hand, the review screen is a separate activity that
 * gets a parcelable PlayReviewData. Achievements are submitted only when the action is endGame.
 */
package app.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bridge.bid.Bid;
import bridge.bid.Contract;

import app.widget.DataHolder2;

import cards.bridge.BidValue;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Suit;
import cards.bridge.SuitChoice;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.playreview.PlayReviewActivity;
import com.briteren.android.pitch.R;
import com.briteren.cards.game.move.BidChoiceMove;
import com.briteren.cards.game.move.DealMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassCardsMove;

import parsing.CardListBuilder;
import app.pitch.GameAction;
import app.pitch.BaseGameSettings;
import app.pitch.GameState;
import games.GamesClient;
import app.game.rules.BidOptions;
import pitch.DiscardChoice;
import app.game.rules.DiscardCount;
import app.game.rules.ExtraPointRule;
import app.game.rules.PitchMove;
import app.game.rules.StockRefill;
import play.review.PlayReviewData;
import flags.ScoreFlag;
import actions.AppActions;
import app.cards.AnimationCountdownRunnable;
import app.cards.BaseTableLayout;
import app.cards.CardPlayTask;
import app.cards.GameActionRunner;
import app.cards.GameScreen;
import app.ui.BidPreference;
import app.ui.FireworksFragment;
import app.ui.PitchBaseActivity;
import app.ui.SuitChoiceFragment;
import app.ui.SuitLabels;
import util.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Specializes GameScreen by overriding its hooks; each override reads the shared gameState, and
 * any action or move type it does not handle is passed to the superclass.
 */
public class BiddingFragment extends GameScreen {

    /**
     * Returns true only for bidBid and bidBidDone, so the take-cards, exchange and discard actions
     * do not count as bidding.
     */
    @Override
    public final boolean isBiddingPhase() {
        switch (gameState.action) {
            case bidBid:
            case bidBidDone: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The cast to PitchMove assumes gameState always holds one; any action not listed below falls
     * through to the superclass handler.
     */
    @Override
    public final void handleGameState() {
        final PitchMove currentState = ((PitchMove) gameState);
        switch (currentState.action) {
            // No seat check here: takeCards runs on every device, unlike the exchange step below.
            case bidBidTakeCards: {
                takeCards();
                break;
            }
            case bidBidExchangeCards: {
                // Only the player whose index equals seatToAct exchanges cards; all others see the
                // waiting state.
                if (myPlayerIndex() == currentState.seatToAct) {
                    exchangeCards();
                } else {
                    waitForBidder();
                }
                break;
            }
            case bidBidFinishExchangeCards: {
                // The runner is called only from the animation's completion callback, after the
                // offscreen hand has been emptied, so the game resumes only once the cards have
                // arrived.
                final GameActionRunner resume = new GameActionRunner(this, 4);

                final HandLayout kittyHand = getTableLayout().getKittyHandLayout();
                final boolean hideCards = !getGameSettings().isShowAllHands();
                final BaseTableLayout tableLayout = getTableLayout();
                List fillCards = kittyHand.getCards();
                final HandLayout scoreHand = tableLayout.findViewById(R.id.offscreen_score_hand);
                // When other hands are hidden, the real kitty cards are swapped for the same
                // number of card backs; a 6-card kitty animates as 6 backs, and both card
                // arguments to moveCards then carry backs.
                if (hideCards) {
                    fillCards = CardListBuilder.backs(fillCards.size());
                }

                tableLayout.setScreenFlags(1);
                // The duration comes from the app preferences scaled between 500 and 200 ms; the
                // completion lambda empties the offscreen hand before resuming so it shows no
                // leftover cards.
                moveCards(scoreHand, kittyHand, fillCards, fillCards,
                        tableLayout.getAppPreferences().scaledDuration(500, 200),
                        () -> { scoreHand.setCards(new ArrayList<>()); resume.run(); });
                break;
            }
            // Unlike the exchange and stock discard steps, there is no seatToAct check here, so
            // every player is asked for a discard during this action.
            case discardDiscard: {
                final int currentPlayer = myPlayerIndex();
                final DataHolder stockRound = currentState.stockRound;
                // A non-null stockRound takes precedence over discardRound; either way, choices must
                // hold one DiscardChoice per seat, indexed by player.
                final DiscardChoice choice = (DiscardChoice) ((List) (stockRound == null
                        ? currentState.discardRound : stockRound).choices).get(currentPlayer);
                // The choice supplies both the full hand and the discards already recorded for
                // this player; the prompt offers only the difference.
                final CardCollection discards = choice.discards;
                final CardCollection hand = choice.hand;
                if (discards.count <= 0 && hand.count <= 0) {
                    // Nothing to choose from: submit an empty discard
                    submitMove(new DealMove(currentPlayer, currentState.action, new CardCollection()));
                } else {
                    // The copy keeps the recorded hand untouched while the discards are removed
                    // from it; with 8 cards in hand and 2 recorded discards, 6 cards are offered.
                    final CardCollection selectable = new CardCollection(hand);
                    selectable.remove(discards);
                    // The number of cards the player may pick is bounded by the choice's
                    // minDiscards and maxDiscards, and the chosen cards are sent as a DealMove
                    // tagged with the current action.
                    showSelectCards(selectable.toList(),
                            R.string.generic_select, R.string.generic_cards, R.string.generic_discard,
                            choice.minDiscards, choice.maxDiscards, discards, cards -> submitMove(new DealMove(currentPlayer, currentState.action, cards)));
                }
                break;
            }
            case discardAnimate: {
                // Seat index selects the offscreen view: seat 0 uses offscreen_score_hand2, seat 1
                // hand3, seat 2 hand, seat 3 hand1; the same order is used by both stock cases
                // below.
                final int[] handIds = new int[] {R.id.offscreen_score_hand2,
                        R.id.offscreen_score_hand3, R.id.offscreen_score_hand, R.id.offscreen_score_hand1};
                // Built with a count of 4, matching the four CardPlayTasks created in the loop,
                // all of which share it; onContinuePressed is its final action.
                final AnimationCountdownRunnable countdown = new AnimationCountdownRunnable(4, this::onContinuePressed);

                final boolean showAllHands = GameSettings.getInstance().isShowAllHands();
                final DataHolder discardRound = currentState.discardRound;
                // The hands shown after the discard are derived from the round's handsBefore and
                // the current hands; showAllHands is passed so collectHands can decide what each
                // seat reveals.
                final CardList handAfterPlay = GameState.withEmptyHandsCleared((CardList) discardRound.handsBefore, currentState.hands.cards);
                ArrayList discardHandsAfterPlay = GameState.collectHands((CardList) discardRound.handsBefore, handAfterPlay, showAllHands);
                for (int p = 0; p < 4; ++p) {
                    final int scoreHandId = handIds[p];
                    final HandLayout seatHand = getTableLayout().getHandLayout(p);
                    final CardCollection handBeforePlay = ((CardList) discardRound.seatHandsBefore).getHand(p);
                    final CardCollection discard = ((CardList) discardRound.discards).getHand(p);
                    // With myPlayerIndex 2 and showAllHands off, seat 2 animates its real cards
                    // while seats 0, 1 and 3 animate backs of the same counts.
                    final boolean faceUp = p == myPlayerIndex() || showAllHands;
                    final ArrayList fillCards = faceUp ? handBeforePlay.toList() : CardListBuilder.backs(handBeforePlay.count);
                    final ArrayList scoreCards = faceUp ? discard.toList() : CardListBuilder.backs(discard.count);
                    // Each seat layout is set to its post-discard hand before the animation
                    // starts, while the task receives the pre-discard cards as fill.
                    seatHand.setCards((List) discardHandsAfterPlay.get(p));
                    final HandLayout floatingLayout = getTableLayout().getHandLayout(p);
                    // Discarded cards travel from the seat's offscreen view to its hand layout;
                    // the CardPlayTask carries the fill cards and the shared countdown.
                    animateCards(scoreHandId, floatingLayout.getId(), scoreCards, new CardPlayTask(this,
                            floatingLayout, scoreHandId, fillCards, countdown));
                }
                break;
            }
            case stockDiscardStart: {
                final BidOptions bidRules = (BidOptions) currentState.settings;
                final int[] handIds = new int[] {R.id.offscreen_score_hand2,
                        R.id.offscreen_score_hand3, R.id.offscreen_score_hand, R.id.offscreen_score_hand1};
                final int dealSeat;
                // Only the two refill rules give a seat; any other stockRule value throws
                // here, before a seat is used to index handIds.
                switch (bidRules.discardRefill) {
                    case DEALER_RECEIVES_STOCK: {
                        dealSeat = currentState.dealer;
                        break;
                    }
                    case MAKER_RECEIVES_STOCK: {
                        dealSeat = currentState.bidInfo.declarer.ordinal();
                        break;
                    }
                    default: {
                        throw new IllegalStateException();
                    }
                }
                // The seat must be 0 to 3 because it indexes the four-entry handIds array.
                final int scoreHandId = handIds[dealSeat];
                final HandLayout scoreHand = getTableLayout().findViewById(scoreHandId);
                // Only one animation runs in this case, so a count of 1 is used; when it finishes,
                // the offscreen view is emptied before play continues.
                final AnimationCountdownRunnable countdown = new AnimationCountdownRunnable(1, () -> { scoreHand.setCards(new ArrayList<>()); onContinuePressed(); });
                final boolean showAllHands = GameSettings.getInstance().isShowAllHands();

                // For the two refill rules accepted by the switch above, this gives the same seat
                // as dealSeat.
                final int receivingSeat;
                if (bidRules.discardRefill == StockRefill.MAKER_RECEIVES_STOCK) {
                    receivingSeat = currentState.bidInfo.declarer.ordinal();
                } else {
                    receivingSeat = currentState.dealer;
                }
                final HandLayout floatingHandLayout = getTableLayout().getHandLayout(receivingSeat);
                // The animation uses the state saved before the refill: the receiving seat's hand
                // and a copy of the kitty.
                final CardCollection handAfterPlay = currentState.beforeRefill.cards.getHand(receivingSeat);
                final CardCollection discard = new CardCollection(currentState.beforeRefill.kitty);
                // Face up only for the local player's own seat or when all hands are shown;
                // otherwise backs of the same counts are used.
                final boolean faceUp = receivingSeat == myPlayerIndex() || showAllHands;
                final ArrayList floatingCards = faceUp ? handAfterPlay.toList() : CardListBuilder.backs(handAfterPlay.count);
                final ArrayList scoreCards = faceUp ? discard.toList() : CardListBuilder.backs(discard.count);

                // Both layouts are filled before animateCards runs, which moves the kitty cards
                // from the seat layout to the offscreen view.
                floatingHandLayout.setCards(floatingCards);
                scoreHand.setCards(scoreCards);
                animateCards(floatingHandLayout.getId(), scoreHandId, scoreCards, countdown);
                break;
            }
            case stockDiscardDiscard: {
                final int currentPlayer = myPlayerIndex();
                // Only the player whose index equals seatToAct chooses the stock discard; everyone
                // else waits.
                if (currentPlayer != currentState.seatToAct) {
                    waitForBidder();
                } else {
                    // stockRound is dereferenced without a null check here, unlike discardDiscard,
                    // which falls back to discardRound.
                    final DiscardChoice choice = (DiscardChoice) ((List) currentState.stockRound.choices).get(currentPlayer);
                    final CardCollection discards = choice.discards;
                    final CardCollection hand = choice.hand;
                    final CardCollection selectable = new CardCollection(hand);
                    selectable.remove(discards);
                    showSelectCards(selectable.toList(),
                            R.string.generic_select, R.string.generic_cards, R.string.generic_discard,
                            choice.minDiscards, choice.maxDiscards, discards, cards -> submitMove(new DealMove(currentPlayer, currentState.action, cards)));
                }
                break;
            }
            // Runs in the opposite direction from stockDiscardStart: refill cards travel from the
            // offscreen view into the receiving seat's layout.
            case stockDiscardAnimate: {
                final BidOptions bidRules = (BidOptions) currentState.settings;
                final int[] handIds = new int[] {R.id.offscreen_score_hand2,
                        R.id.offscreen_score_hand3, R.id.offscreen_score_hand, R.id.offscreen_score_hand1};
                final int dealSeat;
                switch (bidRules.discardRefill) {
                    case DEALER_RECEIVES_STOCK:
                        dealSeat = currentState.dealer;
                        break;
                    case MAKER_RECEIVES_STOCK:
                        dealSeat = currentState.bidInfo.declarer.ordinal();
                        break;
                    default: {
                        throw new IllegalStateException();
                    }
                }
                final int scoreHandId = handIds[dealSeat];
                // The offscreen view is looked up again by id when the single animation completes,
                // then cleared before onContinuePressed.
                final AnimationCountdownRunnable countdown = new AnimationCountdownRunnable(1, () -> { ((HandLayout) getTableLayout().findViewById(scoreHandId)).setCards(new ArrayList<>()); onContinuePressed(); });
                final boolean showAllHands = GameSettings.getInstance().isShowAllHands();
                final DataHolder stockRound = currentState.stockRound;
                final CardList handAfterPlay = GameState.withEmptyHandsCleared((CardList) stockRound.handsBefore, currentState.hands.cards);
                ArrayList discardHandsAfterPlay = GameState.collectHands((CardList) stockRound.handsBefore, handAfterPlay, showAllHands);
                final HandLayout seatHand = getTableLayout().getHandLayout(dealSeat);
                // The refill cards for the receiving seat are stored in the stock round's discards
                // list at that seat's index.
                final CardCollection refill = ((CardList) stockRound.discards).getHand(dealSeat);
                // Cards stay face down unless the seat is the player's own or all hands are shown
                final ArrayList refillCards = dealSeat != myPlayerIndex() && !showAllHands ? CardListBuilder.backs(refill.count) : refill.toList();
                // The seat layout gets its post-refill hand before the animation starts.
                seatHand.setCards((List) discardHandsAfterPlay.get(dealSeat));
                animateCards(scoreHandId, seatHand.getId(), refillCards, countdown);
                break;
            }
            default: {
                super.handleGameState();
                break;
            }
        }
    }

    /**
     * Writes every BidOptions rule under a fixed string key; all values come from the rules except
     * the last, which is read from the app settings.
     */
    @Override
    public final void saveRules(AppActions appBuilder) {
        BidOptions pitchRules = (BidOptions) gameState.settings;
        appBuilder.putBoolean("stick_the_dealer", pitchRules.stickTheDealer);
        appBuilder.putEnum("dealer_can_steal_type", pitchRules.dealerCanSteal);
        // The shoot-the-moon rule is reduced to a boolean that is true only for
        // EXTRA_POINT_FOR_TAKING_ALL_TRICKS; every other value is saved as false.
        appBuilder.putBoolean("shooting_the_moon_extra_point_for_all_tricks", pitchRules.shootTheMoonRule == ExtraPointRule.EXTRA_POINT_FOR_TAKING_ALL_TRICKS);
        appBuilder.putBoolean("junk_points", pitchRules.junkPoints);
        appBuilder.putEnum("minimum_bid_type", pitchRules.minimumBid);
        appBuilder.putEnum("discard_type", pitchRules.discardRule);
        appBuilder.putEnum("lead_type", pitchRules.leadRule);
        appBuilder.putEnum("follow_type", pitchRules.followRule);
        appBuilder.putEnum("low_point_type", pitchRules.lowPointOwner);
        appBuilder.putBoolean("three_for_three_of_trump", pitchRules.threeForThreeOfTrump);
        appBuilder.putBoolean("five_for_five_of_trump", pitchRules.fiveForFiveOfTrump);
        appBuilder.putBoolean("nine_for_nine_of_trump", pitchRules.nineForNineOfTrump);
        appBuilder.putEnum("maker_score_type", pitchRules.makerScoring);
        appBuilder.putEnum("game_ten_point_type", pitchRules.gamePoint);
        appBuilder.putEnum("initial_deal_type", pitchRules.handSize);
        appBuilder.putBoolean("bidding", pitchRules.bidding);
        appBuilder.putBoolean("need_suit_to_call_it", pitchRules.needSuitToCallIt);
        appBuilder.putBoolean("jokers_equivalent", pitchRules.jokersEquivalent);
        appBuilder.putBoolean("partnership", pitchRules.partnership);
        appBuilder.putEnum("on_reaching_game_over_type", pitchRules.winCondition);
        appBuilder.putEnum("hand_over_show_cards_type", GameSettings.getInstance().getHandOverShowCardsType());
        // The superclass writes its own entries after these.
        super.saveRules(appBuilder);
    }

    @Override
    public final void animateMove(final Move newMove, final Runnable runnable) {
        if (newMove instanceof PassCardsMove) {
            PassCardsMove passCardsMove = (PassCardsMove) newMove;
            final HandLayout fromLayout = getTableLayout().getHandLayout(passCardsMove.playerIndex);
            final boolean showAllHands = GameSettings.getInstance().isShowAllHands();
            // Hiding depends only on the show-all setting, not on whether the passer is the local
            // player.
            boolean hidden = !showAllHands;
            animateHandCards(fromLayout, passCardsMove.cards.toList(), hidden, runnable);
        }
        else {
            super.animateMove(newMove, runnable);
        }
    }

    /**
     * Calls the superclass first, then starts PlayReviewActivity with a PlayReviewData built from
     * the state's handSummary.
     */
    @Override
    public final void openPlayReview() {
        super.openPlayReview();
        final Activity activity = getActivity();
        final Intent intent = new Intent(activity, PlayReviewActivity.class);
        final Bundle bundle = new Bundle();
        final PlayReviewData data = new PlayReviewData();
        final PitchMove pitchMove = ((PitchMove) gameState);
        final app.game.rules.GameState currentRound = pitchMove.handSummary;
        data.rules = (BidOptions) pitchMove.settings;
        data.dealerIndex = pitchMove.dealer;
        data.trickHistory = currentRound.tricks;
        // A claim exists only when seed is set; otherwise player index 0 is sent.
        data.handOverClaim = currentRound.claimer != null;
        data.playerIndex = currentRound.claimer != null ? currentRound.claimer : 0;
        data.contract = currentRound.contract;
        data.dealtHands = currentRound.dealtHands;
        final DataHolder discardRound = pitchMove.discardRound;
        // handState stays null when the hand had no discard round; otherwise it holds the hands
        // recorded after the discard.
        data.handState = discardRound != null ? (CardList) discardRound.handsAfter : null;
        data.playHands = currentRound.playHands;
        data.hands = pitchMove.tricks;
        // The review activity reads the data back under this exact key.
        bundle.putParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA", data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public final void unlockAchievements() {
        // The activity must be a PlayActivity, which provides the achievements and leaderboards
        // clients.
        final PitchBaseActivity activity = (PlayActivity) getActivity();
        final GamesClient achievementsClient = activity.achievementsClient;
        final GamesClient leaderboardsClient = activity.leaderboardsClient;
        final DataHolder2 unlocker = new DataHolder2(activity, achievementsClient, leaderboardsClient, 11);
        final DataHolder2 achievements = new DataHolder2(unlocker, gameState);
        // Nothing is submitted unless the action is endGame, so calls during earlier phases do
        // nothing.
        if (((GameState) achievements.second).action == GameAction.endGame) {
            // Wins are submitted before the tiered achievements, the winner achievement and the
            // legend achievement are updated, in this order.
            achievements.submitWins();
            achievements.updateAchievement(R.string.achievement_beginner);
            achievements.updateAchievement(R.string.achievement_expert);
            achievements.updateAchievement(R.string.achievement_master);
            achievements.updateAchievement(R.string.achievement_grandmaster);
            achievements.updateWinnerAchievement();
            achievements.updateAchievement(R.string.achievement_legend);
        }
    }

    @Override
    public final void showSuitChoiceDialog() {
        // The dialog lists suits in the same order as suitChoices.
        final List<SuitChoice> options = ((PitchMove) gameState).suitChoices;
        clearPrompt();
        if (GameSettings.getInstance().getBiddingHints().equals(BidPreference.ALWAYS)) {
            // The suit hint is shown only when the bidding-hints preference is ALWAYS.
            showSuitHint();
        }
        final ArrayList<Suit> suits = new ArrayList<>();
        for (SuitChoice option : options) {
            suits.add(option.suit);
        }
        final String title = getContext().getString(R.string.bid_choice_dialog_prompt_prompt);
        final SuitChoiceFragment fragment = new SuitChoiceFragment();
        final Bundle args = new Bundle();
        // The list is copied into a new ArrayList so it can be stored as a Serializable argument.
        args.putSerializable("ARG_LEGAL_CHOICES", new ArrayList<>(suits));
        args.putString("ARG_PROMPT_TITLE", title);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.above_south_hand_fragment_container, fragment, "SuitChoicePromptFragment");
        transaction.commitAllowingStateLoss();
        // The picker is assigned after commitAllowingStateLoss, which only schedules the
        // transaction; the chosen suit is sent as a BidChoiceMove for the local player.
        fragment.suitPicker = suit -> submitMove(new BidChoiceMove(myPlayerIndex(), gameState.action, new SuitChoice((Suit) suit)));
    }

    @Override
    public final void showBidDialog() {
        final PitchMove pitchMove = (PitchMove) gameState;
        final int dealerIndex = pitchMove.dealer;
        final ArrayList<BidValue> bids = new ArrayList<>();
        // The bid history and legal bids are copied into new lists; a null list from the state
        // becomes an empty one.
        final List<BidValue> prev = pitchMove.bidCalls;
        if (prev != null) {
            for (BidValue call : prev) {
                bids.add(call);
            }
        }
        final ArrayList<BidValue> legal = new ArrayList<>();
        final ArrayList<BidValue> all = pitchMove.legalBids;
        if (all != null) {
            for (BidValue call : all) {
                legal.add(call);
            }
        }
        clearPrompt();
        if (GameSettings.getInstance().getBiddingHints().equals(BidPreference.ALWAYS)) {
            // autoBid runs only when hints are set to ALWAYS, the action is bidBid, and it is the
            // local player's turn.
            if (gameState.action == GameAction.bidBid && gameState.seatToAct == myPlayerIndex()) {
                autoBid();
            }
        }
        final BidOptions rules = (BidOptions) gameState.settings;
        final int maxBid = rules.computeMaxBid();
        final int lowestBidIndex;
        // Maps the minimumBid setting to a number from 2 to 10; any other value gives 1.
        switch (rules.minimumBid) {
            case TWO: {
                lowestBidIndex = 2;
                break;
            }
            case THREE: {
                lowestBidIndex = 3;
                break;
            }
            case FOUR: {
                lowestBidIndex = 4;
                break;
            }
            case FIVE: {
                lowestBidIndex = 5;
                break;
            }
            case SIX: {
                lowestBidIndex = 6;
                break;
            }
            case SEVEN: {
                lowestBidIndex = 7;
                break;
            }
            case EIGHT: {
                lowestBidIndex = 8;
                break;
            }
            case NINE: {
                lowestBidIndex = 9;
                break;
            }
            case TEN: {
                lowestBidIndex = 10;
                break;
            }
            default: {
                lowestBidIndex = 1;
                break;
            }
        }
        final int minBid;
        // Clamp the minimum to the maximum so the dialog never gets an empty range; with minimumBid
        // TEN and computeMaxBid() returning 7, minBid becomes 7.
        if (lowestBidIndex <= maxBid) {
            minBid = lowestBidIndex;
        } else {
            minBid = maxBid;
        }
        // computeMaxBid is called again for the upper bound sent to the dialog, while the clamped
        // minBid comes from the first call.
        final int maxBidLimit = rules.computeMaxBid();
        // A continue button is requested only in bidBidDone, after bidding has finished.
        final boolean showContinue = pitchMove.action == GameAction.bidBidDone;
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment fragment = new BidPromptFragment();
        final Bundle args = new Bundle();
        args.putInt("ARG_DEALER_INDEX", dealerIndex);
        args.putInt("ARG_MIN_BID", minBid);
        args.putInt("ARG_MAX_BID", maxBidLimit);
        ArrayList<BidParcel> bidList = new ArrayList<>();
        for (BidValue bid : bids) {
            // Every entry of bidCalls and legalBids must be a Bid, or this cast fails.
            bidList.add(new BidParcel((Bid) bid));
        }
        args.putParcelableArrayList("ARG_BIDS", bidList);
        ArrayList<BidParcel> legalBidList = new ArrayList<>();
        for (BidValue bid : legal) {
            legalBidList.add(new BidParcel((Bid) bid));
        }
        args.putParcelableArrayList("ARG_LEGAL_BIDS", legalBidList);
        args.putBoolean("ARG_SHOW_CONTINUE", showContinue);
        fragment.setArguments(args);
        // The prompt replaces whatever fragment is in the container above the south hand, under
        // the tag "g".
        transaction.replace(R.id.above_south_hand_fragment_container, fragment, "g");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void showBetweenHands() {
        final PitchMove pitchMove = ((PitchMove) gameState);
        final BidOptions rules = (BidOptions) pitchMove.settings;
        // The current round is the last entry of getHandSummaries(), so the list must not be empty
        // here.
        final app.game.rules.GameState currentRound = (app.game.rules.GameState) pitchMove.getHandSummaries().get(pitchMove.getHandSummaries().size() - 1);
        final Contract contract = currentRound.contract;
        final Fragment fragment = new HandScorePromptFragment();
        final Bundle bundle = new Bundle();
        final String rulesName = rules.getCode();
        bundle.putString("ARG_OPTIONS", rulesName);
        bundle.putParcelable("ARG_CONTRACT", new ContractParcel(contract));
        bundle.putParcelable("ARG_ROUND_SCORE", new RoundScoreParcel(currentRound));
        fragment.setArguments(bundle);

        final int fragmentContainerId;
        // The score prompt goes below the hands when no cards are removed, and between the kitty
        // and the hands otherwise.
        if (rules.removeCards == DiscardCount.NONE) {
            fragmentContainerId = R.id.between_hands_fragment_container;
        } else {
            fragmentContainerId = R.id.between_kitty_and_hands_fragment_container;
        }
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainerId, fragment, "m");
        transaction.commitAllowingStateLoss();

        final BaseGameSettings bidInfo = pitchMove.bidInfo;
        // Special contracts skip the fireworks check entirely.
        if (!contract.isSpecial()) {
            final List<Integer> scores = currentRound.handPoints;
            // Two score entries mean the round was played in teams; declarerIndex uses this to pick
            // the maker's entry in scores.
            final boolean isTeams = scores.size() == 2;
            final int makerIndex = contract.declarerIndex(isTeams);
            // Both shoot-the-moon flags are checked for the maker's index; either one is enough.
            final boolean shootWins = currentRound.allows(makerIndex, ScoreFlag.SHOOT_THE_MOON_SHOOT_TO_WIN);
            final boolean extraPoint = currentRound.allows(makerIndex, ScoreFlag.SHOOT_THE_MOON_EXTRA_POINT_ALL_TRICKS);
            if (!contract.isSpecial()) {
                // Fireworks need a positive score for the maker in this round together with one of
                // those flags.
                if (scores.get(contract.declarerIndex(isTeams)) > 0 && (shootWins || extraPoint)) {
                    // The maker's side (or the maker alone) sees the fireworks
                    if (rules.partnership ? myPlayerIndex() % 2 == bidInfo.declarer.ordinal() % 2
                            : myPlayerIndex() == bidInfo.declarer.ordinal()) {
                        // The animation length is interpolated between 1000, 5000 and 7500 ms by
                        // the app settings and passed to the fragment in milliseconds.
                        long duration = GameSettings.getInstance().interpolateDuration(1000L, 5000L, 7500L);
                        Fragment animFragment = new FireworksFragment();
                        Bundle args = new Bundle();
                        args.putLong("ARG_DURATION", duration);
                        animFragment.setArguments(args);

                        FragmentManager fireworksManager = getChildFragmentManager();
                        FragmentTransaction fireworksTransaction = fireworksManager.beginTransaction();
                        fireworksTransaction.replace(R.id.full_layout_info_fragment_container, animFragment, "SuitFireworksAnimationFragment");
                        fireworksTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Always returns the app-wide settings singleton, the same one this class reads directly
     * elsewhere.
     */
    @Override
    public final GameSettings getGameSettings() {
        return GameSettings.getInstance();
    }

    @Override
    public final String getBidOptionHint(SuitChoice option) {
        // SUIT_LABELS maps each suit to a string resource id, which is resolved and inserted into
        // the hint format.
        final String label = getContext().getString((Integer) SuitLabels.SUIT_LABELS.get(option.suit));
        return getActivity().getResources().getString(R.string.bid_dialog_bid_hint_format_string, label);
    }

    /**
     * The bid must be a Bid; pass and misdeal get their own labels, and any other bid is labeled
     * with its toString text in the same hint format.
     */
    @Override
    public final String getBidHint(BidValue bid) {
        final Context context = getContext();
        String label;
        if (((Bid) bid).isPass()) {
            label = context.getString(R.string.generic_pass);
        } else if (((Bid) bid).isMisdeal()) {
            label = context.getString(R.string.generic_misdeal);
        } else {
            label = bid.toString();
        }
        return getActivity().getResources().getString(R.string.bid_dialog_bid_hint_format_string, label);
    }
}
