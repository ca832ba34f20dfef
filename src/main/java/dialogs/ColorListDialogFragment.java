package dialogs;

import androidx.preference.ListPreference;

import app.ui.Theme;

import com.briteren.android.cards.preferences.ColorListPreference;

/**
 * Choice dialog of the colour theme: each entry shows its theme's swatch.
 */
public class ColorListDialogFragment extends ImageChoiceDialogFragment {
    @Override
    public int getImageRes(int position) {
        String value = ((ListPreference) getPreference()).getEntryValues()[position].toString();
        return ColorListPreference.getThemeDrawableRes(Theme.valueOf(value));
    }
}
