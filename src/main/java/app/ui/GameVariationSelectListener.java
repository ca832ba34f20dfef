package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.game.rules.BidOptions;
import app.game.rules.GameType;
import options.CustomOption;
import com.briteren.android.pitch.PitchApplication;

/**
 * Handles user action in the game variation menu.
 */
public final class GameVariationSelectListener implements AdapterView.OnItemSelectedListener {

    public final MainActivityBase activity;
    public final GameVariationSpinnerBinder binder;

    /**
     * Note the order: binder first, activity second.
     */
    public GameVariationSelectListener(GameVariationSpinnerBinder binder, MainActivityBase activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view,
                               int pos, long id) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        // pos indexes the binder's values list, which selectValue rebuilds with the adapter
        // labels, so both must stay aligned.
        String value = binder.values.get(pos);
        sharedPref.edit().putString(binder.prefKey, value).apply();

        // selecting a variation swaps the game rules when custom game types exist
        app.bidding.GameSettings settings = PitchApplication.settings;
        // Rules change only for the gameVariation key and only while the current game type offers
        // custom types.
        if (((BidOptions) settings.owner).variant.getCustomGameTypes() != null
                && binder.prefKey.equals("gameVariation")) {
            GameType gameType = settings.getGameVariation();
            BidOptions rules;
            // A matching custom option exits the block with its rules; a listed custom type
            // without a match throws; any other type gets fresh BidOptions.
            found: {
                if (((BidOptions) settings.owner).variant.getCustomGameTypes() != null
                        && gameType.getCustomGameTypes() != null
                        && gameType.getCustomGameTypes().contains(gameType)) {
                    androidx.lifecycle.CustomOptions customOptions = GameSettings.loadCustomOptions();
                    for (int i = 0; i < customOptions.byNumber.size(); i++) {
                        CustomOption customOption = customOptions.byNumber.get(i);
                        if (customOption != null) {
                            rules = customOption.rules;
                            // Identity comparison, so the option must hold the same game type
                            // instance.
                            if (rules.variant == gameType) {
                                break found;
                            }
                        }
                    }
                    // The selected custom type has no custom option with the same game type.
                    throw new IllegalStateException();
                }
                rules = new BidOptions(gameType);
            }
            settings.applyGame(rules);
        }

        // Runs for every selection, even when the rules stay unchanged.
        activity.refreshMainMenu();
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {}
}
