package app.ui;

import android.content.Context;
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
    public final GameVariationSpinnerBinder parent;

    /**
     * Note the order: binder first, activity second.
     */
    public GameVariationSelectListener(GameVariationSpinnerBinder main, MainActivityBase activity) {
        parent = main;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view,
                               int pos, long id) {
        Context context = activity;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // pos indexes the binder's values list, which selectValue rebuilds with the adapter
        // labels, so both must stay aligned.
        String value = parent.values.get(pos);
        sharedPref.edit().putString(parent.prefKey, value).apply();

        // selecting a variation swaps the game rules when custom game types exist
        app.bidding.GameSettings controller = PitchApplication.appComponent;
        // Rules change only for the gameVariation key and only while the current game type offers
        // custom types.
        if (((BidOptions) controller.owner).variant.getCustomGameTypes() != null
                && parent.prefKey.equals("gameVariation")) {
            GameType gameType = controller.getGameVariation();
            BidOptions rules;
            // A matching difficulty level exits the block with its rules; a listed custom type
            // without a match throws; any other type gets fresh PitchRules.
            found: {
                if (((BidOptions) controller.owner).variant.getCustomGameTypes() != null
                        && gameType.getCustomGameTypes() != null
                        && gameType.getCustomGameTypes().contains(gameType)) {
                    androidx.lifecycle.CustomOptions levels = GameSettings.loadCustomOptions();
                    for (int i = 0; i < levels.byNumber.size(); i++) {
                        CustomOption difficultyLevel = levels.byNumber.get(i);
                        if (difficultyLevel != null) {
                            rules = difficultyLevel.rules;
                            // Identity comparison, so the level must hold the same game type
                            // instance.
                            if (rules.variant == gameType) {
                                break found;
                            }
                        }
                    }
                    // The selected custom type has no difficulty level with the same game type.
                    throw new IllegalStateException();
                }
                rules = new BidOptions(gameType);
            }
            controller.applyGame(rules);
        }

        // Runs for every selection, even when the rules stay unchanged.
        activity.refreshMainMenu();
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {}
}
