/*
 * Drives one card-selection step in two stages. showPrompt prepares the hand view for selection
 * and attaches the prompt fragment. confirmSelection acts only once the selected count is within
 * [minSelectable, maxSelectable]; it then removes the fragment and passes the selection to the
 * callback. updatePrompt needs the fragment that showPrompt attached under the tag
 * SelectCardsPromptFragment, so it must run after showPrompt.
 */
package app.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.input.DispatchingCallback;

import cards.bridge.Card;
import cards.bridge.CardCollection;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;

import java.util.List;

/**
 * Manages the display and state of the "Select Cards" prompt overlay
 * and hands the confirmed selection to a callback.
 */
public final class PassDialogController {

    public final FragmentManager fragmentManager;
    /**
     * Always the between-hands container; it is set in the constructor, not passed in.
     */
    public final int containerId;
    public final HandLayout handLayout;
    /**
     * Given to the hand as its playableCards in showPrompt, before dimming is recomputed.
     */
    public final List<Card> cards;
    public final CardCollection initialSelection;
    public final CardSelectionHandler selectionCallback;

    public boolean handled;
    public final int line1Id;
    public final int line2Id;
    public final int buttonTextId;
    /**
     * Inclusive bounds on how many cards may be selected; equal bounds mean an exact count is
     * required.
     */
    public final int minSelectable;
    public final int maxSelectable;

    public PassDialogController(
            FragmentManager fragmentManager,
            HandLayout handLayout,
            List<Card> cards,
            int line1Id, int line2Id, int buttonTextId,
            int minSelectable, int maxSelectable,
            CardCollection initialSelection,
            CardSelectionHandler selectionCallback) {
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.between_hands_fragment_container;
        handled = false;
        this.handLayout = handLayout;
        this.cards = cards;
        this.line1Id = line1Id;
        this.line2Id = line2Id;
        this.buttonTextId = buttonTextId;
        this.minSelectable = minSelectable;
        this.maxSelectable = maxSelectable;
        this.initialSelection = initialSelection;
        this.selectionCallback = selectionCallback;
    }

    /**
     * A range of counts gets the generic prompt. An exact count from 1 to 10 gets the matching
     * wording, and any other exact count, such as 0 or 12, falls back to the generic prompt.
     * Example: min 3 and max 3 give the three-cards text.
     */
    public final int getSelectCardsPromptRes() {
        if (minSelectable != maxSelectable) {
            return R.string.pass_dialog_info_select_cards;
        } else if (minSelectable == 1) {
            return R.string.pass_dialog_info_select_one_card;
        } else if (minSelectable == 2) {
            return R.string.pass_dialog_info_select_two_cards;
        } else if (minSelectable == 3) {
            return R.string.pass_dialog_info_select_three_cards;
        } else if (minSelectable == 4) {
            return R.string.pass_dialog_info_select_four_cards;
        } else if (minSelectable == 5) {
            return R.string.pass_dialog_info_select_five_cards;
        } else if (minSelectable == 6) {
            return R.string.pass_dialog_info_select_six_cards;
        } else if (minSelectable == 7) {
            return R.string.pass_dialog_info_select_seven_cards;
        } else if (minSelectable == 8) {
            return R.string.pass_dialog_info_select_eight_cards;
        } else if (minSelectable == 9) {
            return R.string.pass_dialog_info_select_nine_cards;
        } else if (minSelectable == 10) {
            return R.string.pass_dialog_info_select_ten_cards;
        }
        return R.string.pass_dialog_info_select_cards;
    }

    /**
     * Expects the prompt fragment to be attached under its tag already. The fragment's infoText and
     * buttonText fields are set to match the view state each time.
     */
    public final void updatePrompt() {
        SelectCardsPromptFragment fragment =
            (SelectCardsPromptFragment)fragmentManager.findFragmentByTag("SelectCardsPromptFragment");

        int selectedCount = handLayout.getSelectedCards().count;
        // When the count is within [min, max], the prompt hides and the continue button shows,
        // unless buttonTextId is -1. Outside the range, the count prompt shows and the button is
        // always hidden.
        if (selectedCount >= minSelectable && selectedCount <= maxSelectable) {
            fragment.infoText = -1;
            fragment.infoView.setVisibility(View.INVISIBLE);
            fragment.buttonText = buttonTextId;
            TextView cb = fragment.continueButton;
            if (buttonTextId != -1) {
                cb.setVisibility(View.VISIBLE);
                cb.setText(buttonTextId);
            } else {
                cb.setVisibility(View.INVISIBLE);
            }
        } else {
            int infoRes = getSelectCardsPromptRes();
            fragment.infoText = infoRes;
            TextView infoView = fragment.infoView;
            if (infoRes != -1) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(infoRes);
            } else {
                infoView.setVisibility(View.INVISIBLE);
            }
            fragment.buttonText = -1;
            TextView cb = fragment.continueButton;
            cb.setVisibility(View.INVISIBLE);
        }
    }

    public final void showPrompt() {
        // The hand is set up before the fragment appears: listener, initial selection, selection
        // cap and playable cards, then dimming is recomputed from these.
        handLayout.selectionListener = new DispatchingCallback(0, this);
        handLayout.setSelectedCards(initialSelection.toList());
        handLayout.maxSelectable = maxSelectable;
        handLayout.playableCards = cards;
        handLayout.updateDimmedCards();

        int res = getSelectCardsPromptRes();
        SelectCardsPromptFragment f = new SelectCardsPromptFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("ARG_LINE1", line1Id);
        arguments.putInt("ARG_LINE2", line2Id);
        arguments.putInt("ARG_INFO", res);
        // The button starts hidden; updatePrompt then decides whether to show it.
        arguments.putInt("ARG_BUTTON", -1);
        f.setArguments(arguments);

        fragmentManager.beginTransaction().replace(containerId, f, "SelectCardsPromptFragment").commitAllowingStateLoss();
        // Running the transaction at once lets updatePrompt find the fragment by its tag in this
        // same call; while the transaction is still pending, the lookup would return null.
        fragmentManager.executePendingTransactions();

        // Applies the initial selection: with min and max 3 and three cards already selected, the
        // info line hides and the continue button shows right away.
        updatePrompt();
    }

    public final void confirmSelection() {
        // Validate selection
        int selected = handLayout.getSelectedCards().count;
        // Counts out of range are ignored silently, and the prompt stays up.
        if (selected < minSelectable || selected > maxSelectable) return;

        SelectCardsPromptFragment f = (SelectCardsPromptFragment)fragmentManager.findFragmentByTag("SelectCardsPromptFragment");
        // The fragment is removed through its own parent fragment manager.
        FragmentManager fm = f.getParentFragmentManager();
        fm.beginTransaction().remove(f).commitAllowingStateLoss();

        // The selection is fetched before resetCardStates(true) runs, and that object is what
        // onConfirm receives.
        CardCollection selectedCards = handLayout.getSelectedCards();
        handLayout.resetCardStates(true);
        selectionCallback.onConfirm(selectedCards);
    }
}
