package app.widget;

import java.util.Collections;

import actions.AppActions;
import app.cards.GameScreen;
import app.cards.Placement;
import app.game.rules.BidOptions;
import cards.bridge.Card;
import com.briteren.cards.game.move.BidChoiceMove;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.DealMove;
import com.briteren.cards.game.move.KittyMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerActionMove;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;
import hint.HintTask;

/**
 * A step run when work off the main thread is done, picked by kind: 0 shows a computed hint on
 * the table (the card or cards to pick raised in the player's hand, a bid or trump choice as a
 * message), unless the table has moved on since the hint was asked.
 */
public final class FinishCallback implements Runnable {
    public final Object target;
    public final int kind;
    public final Object data;

    public FinishCallback(Object target, int kind, Object data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        GameScreen screen = (GameScreen) target;
        HintTask task = (HintTask) data;
        Move move = task.hint;
        if (move == null || screen.gameState != task.state || screen.getView() == null) {
            return;
        }
        HandLayout hand = screen.getTableLayout().getHandLayout(screen.humanPlayerIndex());
        String text;
        // Cards are named to the player as the play log names them, not in the engine's letters.
        AppActions names = new AppActions((BidOptions) screen.engine.rules,
                screen.getResources().getStringArray(R.array.suit_to_unicode_outline_string));
        if (move instanceof PlayerActionMove && ((PlayerActionMove) move).card != null) {
            hand.setSelectedCards(Collections.singletonList(((PlayerActionMove) move).card));
            text = names.describeCard(((PlayerActionMove) move).card);
        } else if (move instanceof DealMove || move instanceof KittyMove) {
            hand.setSelectedCards((move instanceof DealMove ? ((DealMove) move).cards : ((KittyMove) move).cards).toList());
            StringBuilder sb = new StringBuilder();
            for (Object card : (move instanceof DealMove ? ((DealMove) move).cards : ((KittyMove) move).cards).toList()) {
                sb.append(sb.length() == 0 ? "" : " ").append(names.describeCard((Card) card));
            }
            text = sb.toString();
        } else if (move instanceof BidMove) {
            text = screen.getBidHint(((BidMove) move).bid);
        } else if (move instanceof BidChoiceMove) {
            text = screen.getBidOptionHint(((BidChoiceMove) move).bidChoice);
        } else {
            text = move.isClaim() ? screen.getString(R.string.action_claim) : null;
        }
        if (text != null) {
            GameScreen.showToast(screen.getActivity(), screen.getString(R.string.hint_format, text), Placement.TOP);
        }
    }
}
