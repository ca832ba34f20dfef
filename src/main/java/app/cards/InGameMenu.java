package app.cards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.game.rules.BidOptions;
import app.game.rules.PitchAiPlayer;
import app.game.rules.SuitParser;
import app.pitch.GameAction;
import app.ui.AutoPlayMode;
import app.ui.ClaimChoiceFragment;
import app.ui.ClaimResponse;
import app.ui.ClaimResultFragment;
import app.ui.CardPlayInput;
import app.ui.ConfirmChoice;
import app.ui.LastTrickFragment;
import app.ui.PlayLogFragment;
import app.ui.ScoresDialogFragment;
import app.ui.ScoresPromptFragment;
import app.widget.FinishCallback;
import cards.bridge.Card;
import cards.bridge.Seat;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;
import com.briteren.cards.game.move.ActionType;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerActionMove;
import com.briteren.cards.game.move.UndoMove;
import com.briteren.cards.game.move.UndoType;
import com.briteren.pitch.ai.PitchCppAiWrapper;
import hint.HintTask;

/**
 * The game table's part of the play screen's menu (hint, undo, claim, finish the hand, last
 * trick, play log, scores) and the table's steps that the preferences shape: the player's forced
 * plays, the playable cards, the play button, claims and their answers.
 */
public final class InGameMenu {
    /** The computer level that works out hints and sure claims. */
    public static final String HINT_LEVEL = "6";

    private InGameMenu() {
    }

    /** Handles a menu item of the table; false for the items it does not know. */
    public static boolean onItemSelected(PlayActivity activity, GameScreen screen, int id) {
        if (screen.gameState == null) {
            return false;
        }
        if (id == R.id.action_hint) {
            showHint(activity, screen);
        } else if (id == R.id.action_undo_last_move) {
            undo(screen, UndoType.lastMove);
        } else if (id == R.id.action_undo_start_hand) {
            undo(screen, UndoType.startHand);
        } else if (id == R.id.action_undo_start_play) {
            undo(screen, UndoType.startPlay);
        } else if (id == R.id.action_undo_skip_hand) {
            undo(screen, UndoType.skipHand);
        } else if (id == R.id.action_claim) {
            if (isPlayerToPlay(screen)) {
                screen.submitMove(new PlayerActionMove(screen.humanPlayerIndex(), screen.gameState.action,
                        ActionType.claim, screen.gameState.hands.cards.get(screen.humanPlayerIndex()).count));
            }
        } else if (id == R.id.action_finish_hand) {
            if (isPlayerToPlay(screen)) {
                screen.submitMove(new PlayerActionMove(screen.humanPlayerIndex(), screen.gameState.action, ActionType.finishHandEarly));
            }
        } else if (id == R.id.action_last_trick) {
            if (screen.gameState.tricks != null && !screen.gameState.tricks.isEmpty()) {
                Bundle args = new Bundle();
                args.putSerializable("ARG_TRICKS", new ArrayList(screen.gameState.tricks));
                args.putBoolean("ARG_SWAP_POSITION_WITH_PARTNER", false);
                args.putInt("ARG_MY_PLAYER_INDEX", screen.humanPlayerIndex());
                show(screen, new LastTrickFragment(), args, "LastTrickFragment");
            }
        } else if (id == R.id.action_play_log) {
            if (screen.gameState.bidInfo != null) {
                show(screen, PlayLogFragment.newInstance((BidOptions) screen.engine.rules, screen.gameState.bidInfo,
                        screen.gameState.tricks == null ? new ArrayList() : screen.gameState.tricks,
                        screen.getGameSettings().getPlayerNamesList()), null, "PlayLogFragment");
            }
        } else if (id == R.id.action_scores) {
            showScores(screen);
        } else {
            return false;
        }
        return true;
    }

    /** The player is to play a card. */
    public static boolean isPlayerToPlay(GameScreen screen) {
        return screen.gameState.action == GameAction.playPlayTrick && screen.gameState.seatToAct != null
                && screen.gameState.seatToAct == screen.humanPlayerIndex();
    }

    /** Shows a prompt over the whole table. */
    public static void show(GameScreen screen, Fragment fragment, Bundle args, String tag) {
        if (args != null) {
            fragment.setArguments(args);
        }
        screen.getChildFragmentManager().beginTransaction()
                .replace(R.id.full_layout_info_fragment_container, fragment, tag).commitAllowingStateLoss();
    }

    /** Works out the player's best move off the main thread; the table then shows it. */
    public static void showHint(PlayActivity activity, GameScreen screen) {
        Integer toAct = screen.gameState.seatToAct;
        if (toAct == null || toAct != screen.humanPlayerIndex() || screen.gameState.action.phase == app.pitch.GamePhase.endHand) {
            return;
        }
        HintTask task = new HintTask(activity, new PitchAiPlayer(new SuitParser(), (BidOptions) screen.engine.rules,
                screen.humanPlayerIndex(), HINT_LEVEL), screen.gameState);
        long token = activity.clock.currentTime();
        activity.pending.add(token);
        new HintThread(task, screen.gameState, token, new FinishCallback(screen, 0, task)).start();
    }

    /** Takes the game back as far as the kind of undo says; the engine refuses what cannot be undone. */
    public static void undo(GameScreen screen, UndoType type) {
        Integer toAct = screen.gameState.seatToAct;
        if (toAct != null && toAct != screen.humanPlayerIndex()) {
            return; // a computer is thinking
        }
        UndoMove move = new UndoMove(screen.humanPlayerIndex(), screen.gameState.action);
        move.undoType = type;
        screen.claimer = -1;
        screen.pendingAction = null;
        screen.submitMove(move);
    }

    /** The round scores and totals, by seat or by side. */
    public static void showScores(GameScreen screen) {
        List totals = screen.gameState.totals;
        ArrayList rounds = new ArrayList();
        List hands = screen.gameState.getHandSummaries();
        if (hands != null) {
            for (Object hand : hands) {
                rounds.add(new ArrayList(((app.game.rules.GameState) hand).handPoints));
            }
        }
        Bundle args = new Bundle();
        args.putSerializable("ROUND_SCORES_PARCELABLE", rounds);
        args.putSerializable("TOTAL_SCORE_PARCELABLE", new ArrayList(totals));
        args.putStringArrayList("PLAYER_NAMES_PARCELABLE", screen.getGameSettings().getPlayerNamesList());
        show(screen, totals.size() == 2 ? new ScoresPromptFragment() : new ScoresDialogFragment(), args, "ScoresFragment");
    }

    /**
     * Every move the table applies: a claim is remembered until it is answered; sounds: a card
     * played, a trick taken, the next hand dealt.
     */
    public static void onMove(GameScreen screen, Move move) {
        if (move.isClaim()) {
            screen.claimer = move.playerIndex;
        }
        if (screen.getActivity() instanceof PlayActivity) {
            PlayActivity activity = (PlayActivity) screen.getActivity();
            if (move.isPlayCard()) {
                activity.playSound(2);
            } else if (move.action == GameAction.playEndTrick) {
                activity.playSound(3);
            } else if (move.action == GameAction.endHandStart) {
                activity.playSound(0);
            }
        }
    }

    /**
     * A step of the table before its prompt: the answer to a claim shows first. Returns true when
     * a prompt of this class took the step.
     */
    public static boolean onState(GameScreen screen) {
        GameAction action = screen.gameState.action;
        int me = screen.humanPlayerIndex();
        boolean partners = screen.gameState.totals.size() == 2;
        if (action == GameAction.playClaimChoice) {
            // the player answers a claim of the other side
            Bundle args = new Bundle();
            args.putString("ARG_NAME", screen.getGameSettings().getPlayerName(Seat.get(Math.max(screen.claimer, 0))));
            show(screen, new ClaimChoiceFragment(), args, "ClaimChoiceFragment");
            return true;
        }
        if (screen.claimer < 0) {
            return false;
        }
        int claimer = screen.claimer;
        screen.claimer = -1;
        boolean accepted = action != GameAction.playPlayTrick;
        boolean mine = claimer == me || (partners && claimer % 2 == me % 2);
        if (!mine && !accepted) {
            return false;
        }
        Bundle args = new Bundle();
        args.putSerializable("ARG_PROMPT_TYPE", mine ? (accepted ? ClaimResponse.ACCEPTED : ClaimResponse.REJECTED) : ClaimResponse.WILL_TAKE_THE_REST);
        args.putInt("ARG_CLAIM_PLAYER_INDEX", claimer);
        show(screen, new ClaimResultFragment(), args, "ClaimResultFragment");
        return true;
    }

    /**
     * The player is asked for a card: a sure claim when the preference says so, a forced play when
     * auto-play says so, otherwise the playable cards marked and, for the select-then-play input,
     * the Play button.
     */
    public static void onPrompt(GameScreen screen, Move move) {
        if (!move.isPlayCard()) {
            return;
        }
        int me = screen.humanPlayerIndex();
        HandLayout hand = screen.getTableLayout().getHandLayout(me);
        hand.setLocked(false);
        app.ui.GameSettings settings = screen.getGameSettings();
        if (settings.isAutomaticClaimEnabled()) {
            Move sure = new PitchAiPlayer(new SuitParser(), (BidOptions) screen.engine.rules, me, HINT_LEVEL).buildMove(screen.gameState);
            if (sure.isClaim()) {
                screen.submitMove(sure);
                return;
            }
        }
        List<Card> held = screen.gameState.hands.cards.get(me).toList();
        List<Card> playable = legalPlays(screen, held);
        AutoPlayMode auto = settings.getAutoPlayChoice();
        if ((auto == AutoPlayMode.AUTO_PLAY_LAST_CARD_OF_HAND && held.size() == 1)
                || ((auto == AutoPlayMode.AUTO_PLAY_SINGLE_CARD || auto == AutoPlayMode.WHEN_ONLY_PLAY_OR_EQUIVALENT) && playable.size() == 1)) {
            screen.submitMove(new PlayerActionMove(me, screen.gameState.action, playable.get(0)));
            return;
        }
        if (settings.getHighlightPlayableCards() != ConfirmChoice.NO) {
            ArrayList<Card> unplayable = new ArrayList<>(held);
            unplayable.removeAll(playable);
            hand.setUnplayableCards(unplayable);
        }
        if (settings.getSelectCardMethod() == CardPlayInput.TAP_TRICK) {
            MoveListener play = hand.selectionListener;
            hand.selectionListener = cards -> { };
            PlayCardFragment fragment = new PlayCardFragment();
            fragment.listener = play;
            screen.getChildFragmentManager().beginTransaction()
                    .replace(R.id.above_south_hand_fragment_container, fragment, "PlayCardFragment").commitAllowingStateLoss();
        }
    }

    /** The cards the engine lets the player play now: each is tried on a copy of the game. */
    public static List<Card> legalPlays(GameScreen screen, List<Card> held) {
        String saved = screen.engine.getSavedGame();
        int me = screen.humanPlayerIndex();
        PitchCppAiWrapper copy = new PitchCppAiWrapper();
        copy.setState(screen.engine.rules);
        ArrayList<Card> legal = new ArrayList<>();
        for (Card card : held) {
            copy.load(saved);
            String before = copy.getPlayerState(me);
            copy.applyMetaMove(new PlayerActionMove(me, screen.gameState.action, card).toString());
            if (!copy.getPlayerState(me).equals(before)) {
                legal.add(card);
            }
        }
        return legal;
    }
}
