/*
 * Handles a debounced button press in one of two dialogs, choosing the behaviour by kind. Kinds 0
 * and 1 carry a SharedPreferences editor as payload: kind 0 records the current time as the last
 * prompt time and kind 1 stores the do-not-show flag, and both then dismiss the dialog. Kind 2,
 * set by the second constructor, takes the checked radio button of a CustomRulesDialog, saves it
 * as a custom option and makes its game type the stored game variation.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;

import app.cards.DebouncedClickListener;
import app.pitch.CustomGameTypeProvider;
import app.game.rules.BidOptions;
import app.game.rules.GameType;
import com.briteren.android.pitch.PitchApplication;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import options.CustomOption;
import util.Utils;

public final class RateDialogAction extends DebouncedClickListener
{
    /**
     * An editor for kinds 0 and 1 and a CustomRulesDialog for kind 2; the switch casts it
     * according to kind, so the payload type must match the kind.
     */
    public final Object payload;
    public final int kind;
    public final Context context;
    public final Dialog dialog;

    public RateDialogAction(FragmentActivity activity, SharedPreferences.Editor prefsEditor, AlertDialog alertDialog, int tag) {
        kind = tag;
        context = activity;
        payload = prefsEditor;
        dialog = alertDialog;
    }

    public RateDialogAction(CustomRulesDialog customRulesDialog, MainActivityBase activity, AlertDialog alertDialog) {
        kind = 2;
        payload = customRulesDialog;
        context = activity;
        dialog = alertDialog;
    }

    @Override
    public final void onDebouncedClick() {
        switch (kind) {
            case 0: {
                // May Be Later
                Utils.logEvent("MayBeLater");
                SharedPreferences.Editor ed = (SharedPreferences.Editor) payload;
                ed.putLong("PREF_RATE_US_LAST_PROMPT_DATE", System.currentTimeMillis());
                ed.apply();
                dialog.dismiss();
            } break;
            case 1: {
                // don't show again
                Utils.logEvent("DoNotShowAgain");
                SharedPreferences.Editor ed = (SharedPreferences.Editor) payload;
                ed.putBoolean("PREF_RATE_US_DONT_SHOW_AGAIN", true);
                ed.apply();
                dialog.dismiss();
            } break;
            default: {
                CustomRulesDialog customRulesDialog = (CustomRulesDialog) payload;
                boolean selected = false;
                // The first checked of the two buttons wins and the loop stops there; button i
                // becomes custom option number i + 1 with the custom game type at index i + 1,
                // leaving number 0 to the default option.
                for (int i = 0; i < 2; ++i) {
                    RadioButton rb = (RadioButton) customRulesDialog.dialogView.findViewById(CustomRulesDialog.radioButtonIds[i]);
                    if (rb.isChecked()) {
                        selected = true;
                        EditText et = (EditText) customRulesDialog.dialogView.findViewById(CustomRulesDialog.editTextIds[i]);
                        String name = et.getText().toString();
                        int number = i + 1;
                        app.bidding.GameSettings settings = PitchApplication.settings;
                        BidOptions rules = settings.loadRules();

                        CustomGameTypeProvider customGameType = (CustomGameTypeProvider) rules.variant.getCustomGameTypes().get(number);
                        rules.variant = (GameType) customGameType;
                        CustomOption customSettings = new CustomOption(number, name, rules, true);
                        settings.saveCustomOption(customSettings);

                        // The chosen type also becomes the stored gameVariation before the main
                        // menu is refreshed and the dialog closed.
                        settings.prefs.edit().putString("gameVariation", customGameType.toString()).apply();
                        MainActivityBase mainActivity = (MainActivityBase) context;
                        mainActivity.refreshMainMenu();
                        dialog.dismiss();
                        break;
                    }
                }
                // Reaching here with neither button checked is treated as an invalid dialog state.
                if (!selected) throw new IllegalStateException();
            }
        }
    }
}
