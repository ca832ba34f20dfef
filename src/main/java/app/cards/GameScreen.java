package app.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import actions.AppActions;
import app.bidding.GameSettings;
import app.game.GameObserver;
import app.game.rules.BidOptions;
import app.game.rules.PitchAiPlayer;
import app.game.rules.PitchContext;
import app.game.rules.SuitParser;
import app.input.DispatchingCallback;
import app.pitch.GameAction;
import app.pitch.GameHistory;
import app.pitch.GameState;
import app.ui.GameOverFragment;
import app.ui.TrickAnimationWaiter;
import app.ui.TrickDismissMode;
import bridge.bid.Bid;
import cards.bridge.BidValue;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.Seat;
import cards.bridge.SuitChoice;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;
import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.GameMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerActionMove;
import com.briteren.pitch.ai.PitchCppAiWrapper;
import events.MoveEvent;
import game.GameConnection;
import match.MatchRunner;
import parsing.CardParser;
import recording.StatisticsRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The game table: runs one game in the engine, shows each state, asks the computer seats for their
 * moves off the main thread and the player for theirs through the prompts, and saves the game
 * after every move. The subclass picks the prompt for each step.
 */
public abstract class GameScreen extends Fragment implements Updatable {
    public GameState gameState;
    public MoveEvent currentPrompt;
    public boolean allowAnySelection;
    public MatchRunner turnController;
    public PassDialogController passDialogController;
    public boolean restoreState = true;

    public PitchCppAiWrapper engine;
    public PitchContext source;
    public GameConnection connection;
    public BaseTableLayout tableLayout;
    /** Computer seats still to answer a step that all seats take at once. */
    public final ArrayList<Integer> pendingSeats = new ArrayList<>();
    public GameAction pendingAction;
    /** The seat whose claim is not answered yet, or -1. */
    public int claimer = -1;

    public abstract boolean isBiddingPhase();

    public abstract void showSuitChoiceDialog();

    public abstract void showBidDialog();

    public abstract void showBetweenHands();

    public abstract GameSettings getGameSettings();

    public abstract String getBidOptionHint(SuitChoice option);

    public abstract String getBidHint(BidValue bid);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("layoutId"), container, false);
        tableLayout = view.findViewById(R.id.table_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startGame();
    }

    /** Sets up the engine with the current rules: the saved game when there is one, else a new deal. */
    public void startGame() {
        GameSettings settings = GameSettings.getInstance();
        BidOptions rules = settings.loadRules();
        settings.currentGame = rules;
        engine = new PitchCppAiWrapper();
        engine.setState(rules);
        SharedPreferences prefs = settings.prefs;
        String saved = prefs.getString("gameJson", null);
        if (restoreState && saved != null) {
            engine.load(saved);
            settings.currentGame = engine.rules;
        } else {
            Bundle args = getArguments();
            String seed = args.containsKey("ARG_DEAL_SEQUENCE_ID")
                    ? Long.toString(args.getLong("ARG_DEAL_SEQUENCE_ID"))
                    : Long.toString(new Random().nextLong() & Long.MAX_VALUE);
            engine.setup("$" + seed);
        }
        source = new PitchContext();
        source.engine = engine;
        source.statesBySeat = new HashMap();
        source.cardParser = new CardParser();
        GameHistory history = new GameHistory(source);
        connection = new GameConnection(history);
        connection.eventBus.subscribers.add(new DispatchingCallback(19, connection));

        String[] levels = prefs.getString("playerComputerLevels", "3,3,3,3").split(",");
        ArrayList players = new ArrayList();
        GameObserver[] viewers = new GameObserver[4];
        for (int seat = 0; seat < 4; seat++) {
            if (seat == humanPlayerIndex()) {
                players.add(null);
            } else {
                players.add(new PitchAiPlayer(new SuitParser(), (BidOptions) engine.rules, seat, levels[seat % levels.length].trim()));
                viewers[seat] = new TrickAnimationWaiter(seat, (PlayActivity) getActivity());
            }
        }
        turnController = new MatchRunner(viewers, players, connection, source);
        tableLayout.setMyPlayerIndex(humanPlayerIndex());
        resumeGame();
    }

    public int humanPlayerIndex() {
        return Seat.SOUTH.ordinal();
    }

    public int myPlayerIndex() {
        return humanPlayerIndex();
    }

    public BaseTableLayout getTableLayout() {
        return tableLayout;
    }

    /** Reads the state again, shows it, saves the game, and goes on with whoever acts next. */
    public void resumeGame() {
        if (getActivity() == null) {
            return;
        }
        source.statesBySeat.clear();
        gameState = source.loadState(humanPlayerIndex());
        tableLayout.setTableState(gameState);
        saveGame();
        GameAction action = gameState.action;
        if (action != pendingAction) {
            if (pendingAction != null) {
                recordStatistics(action);
            }
            // a step all seats take at once starts: every computer seat answers once
            pendingAction = action;
            pendingSeats.clear();
            if (gameState.seatToAct == null && action != GameAction.endGame) {
                for (int seat = 0; seat < 4; seat++) {
                    if (seat != humanPlayerIndex()) {
                        pendingSeats.add(seat);
                    }
                }
            }
        }
        int computerSeat = -1;
        if (action == GameAction.endGame || action.phase == app.pitch.GamePhase.endHand
                || action == GameAction.bidBidDone || action == GameAction.playEndTrick) {
            // the player sees these steps and moves the game on
        } else if (gameState.seatToAct != null) {
            if (gameState.seatToAct != humanPlayerIndex()) {
                computerSeat = gameState.seatToAct;
            }
        } else if (!pendingSeats.isEmpty()) {
            computerSeat = pendingSeats.remove(0);
        }
        if (computerSeat >= 0) {
            turnController.seat = computerSeat;
            turnController.advance();
        } else {
            handleGameState();
        }
    }

    /**
     * A deal is over at the hand-over step, and the last deal and the game at the end of the
     * game: each goes into the statistics of the rules' mode once (not again when a saved game
     * is continued at such a step).
     */
    public void recordStatistics(GameAction action) {
        if (action != GameAction.endHandStart && action != GameAction.endGame) {
            return;
        }
        BidOptions rules = (BidOptions) gameState.settings;
        StatisticsRecorder recorder = rules.partnership ? PartnershipStatisticsDatabase.getInstance()
                : IndividualStatisticsDatabase.getInstance();
        String label = rules.variant.toCodeString();
        recorder.recordDeal(gameState.handSummary, rules, label);
        if (action == GameAction.endGame) {
            // the final totals: the session state is read again
            source.sessionOptions = null;
            source.statesBySeat.clear();
            recorder.recordGame(source.loadState(humanPlayerIndex()).options, rules, label);
        }
    }

    /** Shows the prompt for the player's step. */
    public void handleGameState() {
        if (InGameMenu.onState(this)) {
            return;
        }
        GameAction action = gameState.action;
        if (action == GameAction.endGame) {
            showGameOver();
        } else if (action.phase == app.pitch.GamePhase.endHand) {
            showBetweenHands();
        } else if (isBiddingPhase()) {
            showBidDialog();
        } else if (action == GameAction.bidBidChoice || action == GameAction.bidChoiceBidChoice) {
            showSuitChoiceDialog();
        } else if (action == GameAction.kittyExchange) {
            int kitty = gameState.hands.cards.get(humanPlayerIndex()).count - gameState.hands.cards.get((humanPlayerIndex() + 1) % 4).count;
            showSelectCards(gameState.hands.cards.get(humanPlayerIndex()).toList(), R.string.generic_select, R.string.generic_cards,
                    R.string.generic_discard, kitty, kitty, new CardCollection(), cards -> new MoveSubmitter(this, 0).onMove(cards));
        } else if (action == GameAction.playPlayTrick) {
            promptForMove(new PlayerActionMove(humanPlayerIndex(), action, (Card) null));
        } else if (action == GameAction.playClaimChoice) {
            submitMove(new PlayerActionMove(humanPlayerIndex(), action, com.briteren.cards.game.move.ActionType.claimAccept));
        } else if (action == GameAction.playEndTrick) {
            dismissTrick();
        }
    }

    /** A finished trick stays on the table until the player taps it, or for a moment, as the preference says. */
    public void dismissTrick() {
        long shown = gameState.timestamp;
        Runnable dismiss = () -> {
            tableLayout.setTrickOnClickListener(null);
            if (getActivity() != null && gameState.timestamp == shown) {
                onContinuePressed();
            }
        };
        if (getGameSettings().readEnumPreference("autoFinishPlayType", GameSettings.defaultAutoFinish,
                TrickDismissMode::valueOf) == TrickDismissMode.TAP_TO_DISMISS_TRICK) {
            tableLayout.setTrickOnClickListener(v -> dismiss.run());
        } else {
            tableLayout.postDelayed(dismiss, getGameSettings().scaledDuration(800, 200));
        }
    }

    /** Arms the player's hand for the move asked. */
    public void promptForMove(Move move) {
        currentPrompt = new MoveEvent(move);
        HandLayout hand = tableLayout.getHandLayout(humanPlayerIndex());
        hand.resetCardStates(false);
        hand.playableCards = new ArrayList(cardsOf(move));
        hand.maxSelectable = 1;
        hand.updateCardStates(false);
        hand.selectionListener = new HandLayoutListener(false, hand, new HumanMoveSubmitter(this, true, humanPlayerIndex()));
        InGameMenu.onPrompt(this, move);
    }

    /** The cards the player may pick for a move: the player's hand. */
    public Collection<Card> cardsOf(Move move) {
        return gameState.hands.cards.get(move.playerIndex).toList();
    }

    public boolean isValidSelection(int player, CardCollection held, CardCollection offered) {
        return held.count == 1 && offered.containsAll(held);
    }

    public void updateControls(boolean enabled) {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void submitMove(Move move) {
        submitMove(move, null);
    }

    /**
     * Shows the move, applies it in the engine and moves the table on. A move the engine refuses
     * leaves the state as it was; the player is asked again.
     */
    public void submitMove(Move move, Runnable callback) {
        clearPrompt();
        long before = gameState.timestamp;
        animateMove(move, () -> {
            engine.applyMetaMove(move.toString());
            source.statesBySeat.clear();
            boolean applied = source.loadState(humanPlayerIndex()).timestamp != before;
            if (applied) {
                InGameMenu.onMove(this, move);
            }
            if (callback != null) {
                callback.run();
            } else if (applied) {
                connection.eventBus.post(new MoveEvent(move));
            }
            if (!applied && callback == null && currentPrompt != null) {
                promptForMove(currentPrompt.move);
                return;
            }
            resumeGame();
        });
    }

    /** Card plays fly from the hand into the trick; other moves show at once. */
    public void animateMove(Move move, Runnable runnable) {
        if (move.isPlayCard()) {
            PlayerActionMove play = (PlayerActionMove) move;
            HandLayout hand = tableLayout.getHandLayout(move.playerIndex);
            int index = hand.getCards().indexOf(play.card);
            if (index < 0) {
                index = hand.getCards().indexOf(Card.cardBack);
            }
            if (index >= 0) {
                new CardPlayTask(tableLayout, play.card, hand, index, runnable, 0).run();
                return;
            }
        }
        runnable.run();
    }

    /** Moves cards from one hand view to another, then runs the callback. */
    public void animateCards(int fromId, int toId, List<Card> cards, Runnable callback) {
        HandLayout from = tableLayout.findViewById(fromId);
        HandLayout to = tableLayout.findViewById(toId);
        ArrayList<Card> left = new ArrayList<>(from.getCards());
        left.removeAll(cards);
        from.setCards(left);
        ArrayList<Card> added = new ArrayList<>(to.getCards());
        added.addAll(cards);
        to.setCards(added);
        callback.run();
    }

    /** Moves cards from one hand view into another, then runs the callback. */
    public void moveCards(HandLayout to, HandLayout from, List fromCards, List toCards, int durationMs, Runnable callback) {
        ArrayList left = new ArrayList(from.getCards());
        left.removeAll(fromCards);
        from.setCards(left);
        ArrayList added = new ArrayList(to.getCards());
        added.addAll(toCards);
        to.setCards(added);
        callback.run();
    }

    /** Takes cards out of a hand view, then runs the callback. */
    public void animateHandCards(HandLayout hand, List<Card> cards, boolean hidden, Runnable callback) {
        ArrayList<Card> left = new ArrayList<>(hand.getCards());
        for (Card card : cards) {
            left.remove(hidden && !left.contains(card) ? Card.cardBack : card);
        }
        hand.setCards(left);
        callback.run();
    }

    public void showSelectCards(List<Card> cards, int line1, int line2, int button, int min, int max,
                                CardCollection preselected, CardSelectionHandler handler) {
        passDialogController = new PassDialogController(getChildFragmentManager(),
                tableLayout.getHandLayout(humanPlayerIndex()), cards, line1, line2, button, min, max,
                preselected, handler);
        passDialogController.showPrompt();
        // the cards offered become selectable; the preselected ones stay chosen, as the prompt's
        // own listener keeps them (when every card is preselected, nothing is left to tap)
        HandLayout hand = tableLayout.getHandLayout(humanPlayerIndex());
        hand.updateCardStates(false);
        hand.selectionListener.onMove(hand.getSelectedCards());
    }

    /** Removes every prompt from the table. */
    public void clearPrompt() {
        currentPrompt = null;
        tableLayout.getHandLayout(humanPlayerIndex()).resetCardStates(false);
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void onBidMade(Bid bid) {
        submitMove(new BidMove(humanPlayerIndex(), gameState.action, bid));
    }

    public void onContinuePressed() {
        submitMove(new GameMove(humanPlayerIndex(), gameState.action));
    }

    /** A prompt between steps was closed: the game goes on. */
    public void onPromptClosed() {
        if (gameState.action.phase == app.pitch.GamePhase.endHand) {
            submitMove(new GameMove(humanPlayerIndex(), gameState.action));
        } else {
            resumeGame();
        }
    }

    /** The hand-over prompt's review button. */
    @Override
    public void update() {
        openPlayReview();
    }

    public GameState getGameState() {
        return gameState;
    }

    public void takeCards() {
        resumeGame();
    }

    public void exchangeCards() {
        handleGameState();
    }

    public void waitForBidder() {
    }

    public void showSuitHint() {
    }

    public void autoBid() {
    }

    /** Hook for the rules analytics. */
    public void saveRules(AppActions appActions) {
    }

    /** Hook for the play review of the hand just over. */
    public void openPlayReview() {
    }

    /** Hook for the achievements at the end of a game. */
    public void unlockAchievements() {
    }

    /** The game as the engine writes it, kept until the game ends or a new one starts. */
    public void saveGame() {
        GameSettings settings = GameSettings.getInstance();
        if (gameState.action == GameAction.endGame || !restoreState) {
            settings.clearSavedGame();
        } else {
            settings.prefs.edit().putString("gameJson", engine.getSavedGame()).apply();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!restoreState) {
            GameSettings.getInstance().clearSavedGame();
        }
    }

    /** The winners and the final scores, with the win animation when the player's side won. */
    public void showGameOver() {
        unlockAchievements();
        if (getActivity() instanceof PlayActivity) {
            ((PlayActivity) getActivity()).onGameOver(gameState);
        }
        List<Integer> totals = gameState.totals;
        int best = Integer.MIN_VALUE;
        for (int total : totals) {
            best = Math.max(best, total);
        }
        GameSettings settings = getGameSettings();
        ArrayList<String> winners = new ArrayList<>();
        StringBuilder scores = new StringBuilder();
        boolean iWon = false;
        for (int i = 0; i < totals.size(); i++) {
            String name = totals.size() == 2
                    ? getString(i == humanPlayerIndex() % 2 ? R.string.generic_we : R.string.generic_they)
                    : settings.getPlayerName(Seat.get(i));
            scores.append(scores.length() == 0 ? "" : ", ").append(name).append(' ').append(totals.get(i));
            if (totals.get(i) == best) {
                winners.add(name);
                iWon |= i == (totals.size() == 2 ? humanPlayerIndex() % 2 : humanPlayerIndex());
            }
        }
        Bundle args = new Bundle();
        args.putString("ARG_GAME_OVER_WINNER_LINE", winners.size() == 1
                ? getString(R.string.game_over_winner, winners.get(0))
                : getString(R.string.game_over_winners, winners.get(0), winners.get(1)));
        args.putString("ARG_GAME_OVER_SCORE_LINE", scores.toString());
        args.putBoolean("ARG_SHOW_ANIMATION", iWon);
        args.putInt("ARG_DURATION", settings.scaledDuration(3000, 1000));
        args.putString("ARG_CARDS", gameState.dealtHands == null ? "" : gameState.dealtHands.cards.get(humanPlayerIndex()).toString());
        GameOverFragment fragment = new GameOverFragment();
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.full_layout_info_fragment_container, fragment, "GameOverFragment")
                .commitAllowingStateLoss();
    }

    /** A short message at the bottom or the top of the screen. */
    public static void showToast(Context context, String text, Placement placement) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (placement == Placement.TOP) {
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        toast.show();
    }
}
