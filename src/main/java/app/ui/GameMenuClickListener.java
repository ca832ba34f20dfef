/*
 * Handles main-menu clicks by action code. Code 0 builds and shows a dialog for saving custom
 * rules into one of two named slots. Code 1 starts a new game, asking first if a saved game
 * exists. Any other code calls startGame(false, null). The rules dialog's widgets are wired to one
 * CustomRulesDialog through OptionClickListener, EditTextFocusListener and SaveButtonTextWatcher,
 * so they all look up views through its shared dialogView.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import options.CustomOption;

public final class GameMenuClickListener implements View.OnClickListener {
	public final int action;
    public final MainActivityBase activity;

	public GameMenuClickListener(MainActivityBase activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
        case 0: {
            // Show the dialog for saving custom game rule settings
            CustomRulesDialog rulesDialog = new CustomRulesDialog();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            // dialogView is assigned inside this call. It must be set before the loops and
            // selectRadio below, because each of them finds views through it.
            builder.setView(rulesDialog.dialogView = activity.getLayoutInflater().inflate(R.layout.save_custom_game_rule_settings_dialog, null));
            AlertDialog dialog = builder.create();
            // Back presses and outside touches cannot close the dialog, so only the cancel and
            // save buttons end it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Dimming is cleared and the window background made transparent, so only the inflated
            // layout's own background shows.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            androidx.lifecycle.CustomOptions ruleSets = GameSettings.loadCustomOptions();
            int[] editTextIds = CustomRulesDialog.editTextIds;
            for (int i = 0; i < 2; i++) {
                TextView nameView = (EditText) rulesDialog.dialogView.findViewById(editTextIds[i]);
                // Rule set slots are numbered from 1
                nameView.setText(((CustomOption) ruleSets.byNumber.get(Integer.valueOf(i + 1))).name);
            }
            for (int i = 0; i < 2; i++) {
                ((RadioButton) rulesDialog.dialogView.findViewById(CustomRulesDialog.radioButtonIds[i]))
                        .setOnClickListener(new OptionClickListener(rulesDialog, i, 0));
            }
            for (int i = 0; i < 2; i++) {
                EditText text = (EditText) rulesDialog.dialogView.findViewById(editTextIds[i]);
                text.setOnFocusChangeListener(new EditTextFocusListener(rulesDialog, i));
                // Each text change enables or disables save based on that field's own text, so the
                // button follows whichever field was edited last.
                text.addTextChangedListener(new SaveButtonTextWatcher(rulesDialog));
            }
            // Slot 1 starts selected. The names were set above, before the watchers were added, so
            // loading them does not touch the save button.
            rulesDialog.selectRadio(0);
            rulesDialog.dialogView.findViewById(R.id.save_custom_game_rules_dialog_cancel_button)
                    .setOnClickListener(new CloseDialogAction(dialog));
            rulesDialog.dialogView.findViewById(R.id.save_custom_game_rules_dialog_save_button)
                    .setOnClickListener(new RateDialogAction(rulesDialog, activity, dialog));
            dialog.show();
            break;
        }
        case 1: {
            // Ask for confirmation before replacing a saved game
            if (isSavedGameExist()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle(R.string.prompt_new_game_title);
                builder.setMessage(R.string.prompt_new_game_message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.generic_yes, new NewGameDialogListener(activity, 0));
                // No uses DismissDialogListener action 0, which itself does nothing.
                builder.setNegativeButton(R.string.generic_no, new DismissDialogListener(0));
                
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
            else {
                // With no saved game, startGame(true, null) runs directly, the same call Yes makes
                // through NewGameDialogListener action 0.
                activity.startGame(true, null);
            }
            break;
        }
        default: {
            activity.startGame(false, null);
            break;
        }
		}
	}
    
    /**
     * True only when a "gameJson" preference is stored.
     */
    private boolean isSavedGameExist() {
        // Only the presence of the preference is checked, not its content.
        String gameJson = PreferenceManager.getDefaultSharedPreferences(PitchApplication.instance.getApplicationContext()).getString("gameJson", null);
        return gameJson != null;
    }
}
