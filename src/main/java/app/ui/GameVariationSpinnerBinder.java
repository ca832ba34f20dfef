/*
 * Fills a spinner with the built-in game variations, followed by enabled custom options when the
 * current rules' variant has custom game types. setUpSpinner must run first, because it creates
 * the empty adapter that selectValue refills. On every call, selectValue rebuilds the parallel
 * values and labels lists from the defaults, then selects the requested value. The selection
 * listener reads values by position and stores the result under prefKey.
 */
package app.ui;

import android.content.Context;
import android.widget.Spinner;

import app.game.rules.BidOptions;
import options.CustomOption;
import app.widget.SpinnerAdapter;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/// Binds the game variation spinner on the main screen, including enabled custom game types.
public final class GameVariationSpinnerBinder implements MenuCallback {

    /**
     * values.get(i) is the preference string for the label at position i. Both lists stay null
     * until selectValue runs.
     */
    public ArrayList<String> values;
    public ArrayList<String> labels;
    public final int spinnerId;
    public final String prefKey;
    public SpinnerAdapter adapter;

    public final List defaultValues;
    public final List defaultLabels;

    /** Loads the built-in variation values and labels. */
    public GameVariationSpinnerBinder() {
        Context context = PitchApplication.instance.getApplicationContext();
        defaultValues = Arrays.asList(context.getResources().getStringArray(
                R.array.game_variation_values));
        defaultLabels = Arrays.asList(context.getResources().getStringArray(
                R.array.game_variation));
        spinnerId = R.id.main_game_variation_spinner;
        prefKey = "gameVariation";
    }

    @Override
    public void setUpSpinner(MainActivityBase owner) {
        Spinner spinner = owner.findViewById(spinnerId);
        spinner.setOnItemSelectedListener(new GameVariationSelectListener(this, owner));

        adapter = new SpinnerAdapter(this, owner, R.layout.main_spinner_dropdown_item,
                new ArrayList(),
                owner, 2);
        spinner.setAdapter(adapter);
    }

    @Override
    public void selectValue(MainActivityBase owner, String value) {
        Spinner spinner = owner.findViewById(spinnerId);

        // Fresh copies of the defaults on each call keep repeated calls from appending the custom
        // entries twice.
        values = new ArrayList(defaultValues);
        labels = new ArrayList(defaultLabels);

        // append the enabled custom game types
        if (((BidOptions) PitchApplication.settings.owner).variant.getCustomGameTypes() != null) {
            androidx.lifecycle.CustomOptions customOptions = GameSettings.loadCustomOptions();
            for (int i=0; i<customOptions.byNumber.size(); i++) {
                CustomOption customOption = customOptions.byNumber.get(i);
                // Hidden customOptions are skipped in both lists, keeping values and labels aligned.
                if (!customOption.enabled) {
                    continue;
                }
                labels.add(customOption.name);
                // The stored value is the variant's toString, not the option's name.
                values.add(customOption.rules.variant.toString());
            }
        }

        // refill the adapter
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();

        // select the value if it is listed and not already selected
        int index = values.indexOf(value);
        int current = spinner.getSelectedItemPosition();
        // The index != current check skips re-selecting: a value at index 3 while 3 is already
        // selected changes nothing.
        if (index >= 0 && index < spinner.getAdapter().getCount() && index != current) {
            spinner.setSelection(index);
        }
    }
}
