/*
 * Turns the text typed in the deal sequence prompt into a long and passes it to the action held in
 * actions.second.
 */
package app.deal;

import android.content.DialogInterface;
import android.widget.EditText;

import actions.AppActions;

import java.util.function.Consumer;

/**
 * OK of the deal sequence prompt: the number typed is the deal sequence to play.
 */
public final class DealSequenceOkListener implements DialogInterface.OnClickListener {
    public final AppActions actions;
    public final EditText text;
    public final long suggested;

    public DealSequenceOkListener(AppActions actions, EditText text, long suggested) {
        this.actions = actions;
        this.text = text;
        this.suggested = suggested;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long id;
        try {
            // Surrounding spaces are trimmed first. Empty text, non-digits or a number outside the
            // long range make parseLong throw, and then suggested is used, so the action is always
            // called with a value.
            id = Long.parseLong(text.getText().toString().trim());
        } catch (NumberFormatException e) {
            id = suggested;
        }
        ((Consumer<Long>) actions.second).accept(id);
    }
}
