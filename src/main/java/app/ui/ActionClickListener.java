/*
 * Handles three unrelated button clicks chosen by kind, casting the three Object fields to the
 * types each case needs. Kind 0 logs a "more_games" analytics event naming the asset and opens the
 * URL with a view intent. Kind 1 answers a rate prompt. Any other kind plays the hand's selected
 * card through a move listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.cards.MoveListener;
import app.cards.PlayCardFragment;
import cards.bridge.CardCollection;
import app.market.StoreLauncher;
import util.Utils;
import androidx.appcompat.app.AlertDialog;
import com.briteren.android.cards.layout.HandLayout;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public ActionClickListener(FragmentActivity activity, SharedPreferences.Editor prefEditor,
                               AlertDialog rateDialog) {
        kind = 1;
        target = activity;
        data = prefEditor;
        extra = rateDialog;
    }

    /**
     * Arguments come in the order data, extra, target, kind. If the stored objects don't match the
     * types that kind casts to, the error only shows as a ClassCastException when the button is
     * clicked.
     */
    public ActionClickListener(Object data, Object extra, Object target, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                String asset = (String) data;
                String url = (String) extra;
                Context context = (Context) target;
                Analytics analytics = Analytics.getInstance();
                Bundle bundle = new Bundle();
                bundle.putString("content", asset);
                analytics.logEvent("more_games", bundle);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            }
            case 1: {
                Context context = (Context) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) data;
                Dialog dialog = (Dialog) extra;
                Utils.logEvent("Rate");
                // The flag is queued before the store page opens, so the prompt stays suppressed
                // even if the launch throws.
                editor.putBoolean("PREF_RATE_US_DONT_SHOW_AGAIN", true).apply();
                StoreLauncher.openAppPage(context);
                dialog.dismiss();
                break;
            }
            default: {
                PlayCardFragment fragment = (PlayCardFragment) data;
                HandLayout layout = (HandLayout) extra;
                MoveListener listener = (MoveListener) target;
                CardCollection selectedCards = layout.getSelectedCards();
                // The card is played only when exactly one is selected; with none or several
                // selected the click does nothing. Clearing the play button's listener and locking
                // the hand before onMove stops a second tap from sending another move.
                if (selectedCards.count == 1) {
                    fragment.playButton.setOnClickListener(null);
                    layout.setLocked(true);
                    listener.onMove(selectedCards);
                }
                break;
            }
        }
    }
}
