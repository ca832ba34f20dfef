package dialogs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.briteren.android.pitch.R;

/**
 * Puts the settings title back when the last sub-screen is popped off the back stack.
 */
public final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    public final AppCompatActivity activity;

    public BackStackTitleListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle(R.string.preference_screen_title);
        }
    }
}
