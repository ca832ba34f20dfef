package dialogs;

import android.content.Context;

import com.briteren.android.cards.preferences.ImageListPreference;

/**
 * Choice dialog of an ImageListPreference: each entry shows the drawable named at its index.
 */
public class ImageListDialogFragment extends ImageChoiceDialogFragment {
    @Override
    public int getImageRes(int position) {
        Context context = requireContext();
        String imageName = ((ImageListPreference) getPreference()).imageNames[position];
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
}
