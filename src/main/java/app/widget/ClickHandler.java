package app.widget;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import menu.MenuEntry;

import screens.ClosableScreen;

import app.ui.ScoresDialogFragment;

import widgets.ToolbarMenuPresenter;

/**
 * Click listener that picks its action by a kind number, on the target it was given.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        MenuEntry entry;
        DeckBack deckBack;
        Message message1;
        // kind decides how target is cast. A target of another type throws ClassCastException.
        switch (kind) {
            case 0:
                deckBack = (DeckBack) target;
                message1 = null;
                // Message.obtain sends a copy, so the stored message stays usable for later
                // clicks; a sent message cannot be sent again.
                if (view == deckBack.firstButton && deckBack.firstMessage != null) {
                    message1 = Message.obtain(deckBack.firstMessage);
                } else if (view == deckBack.secondButton && deckBack.secondMessage != null) {
                    message1 = Message.obtain(deckBack.secondMessage);
                } else if (view == deckBack.thirdButton) {
                    Message m4 = deckBack.thirdMessage;
                    if (m4 != null) {
                        message1 = Message.obtain(m4);
                    }
                }
                if (message1 != null) {
                    message1.sendToTarget();
                }
                // Sent on every click with what 1 and deckBack.target, after any button message.
                deckBack.handler.obtainMessage(1, deckBack.target).sendToTarget();
                return;
            case 1:
                ToolbarMenuPresenter presenter = ((Toolbar) target).q0;
                // With no presenter or no expanded item the click does nothing.
                entry = (presenter != null) ? presenter.expandedItem : null;
                if (entry != null) {
                    entry.collapseActionView();
                    return;
                }
                return;
            case 2:
                ((Preference) target).v(view);
                return;
            case 3:
                ClosableScreen screen = (ClosableScreen) target;
                // The reason is set before the activity is finished.
                screen.closeReason = 2;
                screen.activity.finish();
                return;
            case 4:
                com.google.android.material.datepicker.o_2 calendar = (com.google.android.material.datepicker.o_2) target;
                // Toggles between YEAR and DAY. Any other value is left unchanged.
                if (calendar.A0 == com.google.android.material.datepicker.n_2.YEAR) {
                    calendar.c0(com.google.android.material.datepicker.n_2.DAY);
                    return;
                } else if (calendar.A0 == com.google.android.material.datepicker.n_2.DAY) {
                    calendar.c0(com.google.android.material.datepicker.n_2.YEAR);
                    return;
                } else {
                    return;
                }
            // Every kind other than 0 to 4 lands here, so the target must then be a
            // ScoresDialogFragment.
            default:
                ScoresDialogFragment fragment = (ScoresDialogFragment) target;
                androidx.fragment.app.n0_2 manager = fragment.S;
                manager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.g(fragment);
                transaction.d(true);
        }
    }
}
