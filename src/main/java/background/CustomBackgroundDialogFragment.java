package background;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.ui.BackgroundMode;

import com.briteren.android.cards.preferences.custombackground.CustomBackgroundTypePreferenceHelperActivity;

/**
 * Choice of the table background. The theme colour is stored at once; an own image goes through
 * the helper activity, which lets the user pick the image and stores the choice itself.
 */
public class CustomBackgroundDialogFragment extends PreferenceDialogFragmentCompat {
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        ListPreference preference = (ListPreference) getPreference();
        builder.setSingleChoiceItems(preference.getEntries(), preference.findIndexOfValue(preference.getValue()), (dialog, which) -> {
            String value = preference.getEntryValues()[which].toString();
            if (BackgroundMode.valueOf(value) == BackgroundMode.USE_CUSTOM_IMAGE) {
                Intent intent = new Intent(requireContext(), CustomBackgroundTypePreferenceHelperActivity.class);
                intent.putExtra("EXTRA_PREFERENCE_KEY", preference.getKey());
                startActivity(intent);
            } else if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
            dialog.dismiss();
        });
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
