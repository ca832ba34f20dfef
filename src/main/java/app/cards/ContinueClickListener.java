package app.cards;

import androidx.fragment.app.Fragment;

public final class ContinueClickListener extends DebouncedClickListener {
    public final SelectCardsPromptFragment fragment;

    public ContinueClickListener(SelectCardsPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        int buttonText = fragment.buttonText;
        // A button text of -1 means the button is hidden, so the click is ignored.
        if (buttonText != -1) {
            Fragment host;
            PassDialogController controller;
            // The controller is used only when both checks pass. Otherwise the click does nothing,
            // and a host that isn't a GameScreen fails the cast.
            if (fragment.getActivity() != null && (host = fragment.getParentFragment()) != null) {
                controller = ((GameScreen)host).passDialogController;
            } else {
                controller = null;
            }
            if (controller != null) {
                ((GameScreen)fragment.getParentFragment()).passDialogController.confirmSelection();
            }
        }
    }
}
