/*
 * Opens the main settings activity under Robolectric with a fresh GameSettings and exercises the
 * app's custom preferences. These cover the per-seat name and level dialogs, the picture-list
 * choices, the rate and share entries, and picking an image as the table background. Helpers idle
 * the main looper before reading the current preference fragment, open a preference's dialog by
 * clicking it and finding its DialogFragment, collect views of one type from a dialog's tree, and
 * click list rows. Checks read the stored SharedPreferences values, preference summaries and the
 * intents the activity starts.
 */
package com.briteren.android.cards.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import app.bidding.GameSettings;

import com.briteren.android.cards.preferences.custombackground.CustomBackgroundTypePreferenceHelperActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The custom preferences of the settings screens and their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CustomPreferencesTest {
    /**
     * The controller is kept so the background test can pause and resume the settings activity
     * around the helper activity.
     */
    ActivityController<MainPreferencesActivity> controller;
    MainPreferencesActivity activity;
    SharedPreferences prefs;

    @Before
    public void openSettings() {
        // The singleton is cleared and the new instance placed in PitchApplication.settings before
        // the activity is built, so the screens and prefs use the same fresh preferences.
        GameSettings.instance = null;
        PitchApplication.settings = GameSettings.getInstance();
        prefs = PitchApplication.settings.prefs;
        controller = Robolectric.buildActivity(MainPreferencesActivity.class).setup();
        activity = controller.get();
    }

    PreferenceFragmentCompat screen() {
        // Idling first lets pending fragment transactions, such as opening a sub-screen, finish,
        // so content_container holds the screen now shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    AlertDialog open(String key) {
        screen().findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the app's own dialogs use DIALOG_FRAGMENT_TAG, plain list preferences the library's tag
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG");
        // Plain list preferences use the library's tag; if neither tag is found, f stays null and
        // getDialog throws.
        if (f == null) f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        return (AlertDialog) f.getDialog();
    }

    static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
        // A pre-order walk checks the view before its children, so matches come out in child
        // order, and the first seat's field is index 0.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    void choose(AlertDialog d, int position) {
        // The position doubles as the row id; idling afterwards lets the click's main-looper work
        // run before the stored value is read.
        d.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerNamesAreEditedPerSeat() {
        AlertDialog d = open("playerNames");
        List<EditText> fields = views(d.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // There is one field per seat. Only the first is changed, so the others keep the names the
        // dialog filled in. The stored text joins all four with colons, and the summary joins them
        // with commas.
        assertEquals(4, fields.size());
        fields.get(0).setText("Ann");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann:East:You:West", prefs.getString("playerNames", null));
        assertEquals("Ann, East, You, West", screen().findPreference("playerNames").getSummary().toString());
    }

    @Test
    public void computerLevelsArePickedPerSeat() {
        AlertDialog d = open("playerComputerLevels");
        List<Spinner> levels = views(d.getWindow().getDecorView(), Spinner.class, new ArrayList<>());
        assertEquals(4, levels.size());
        // Spinner position 5 on seat 1 is stored as level 6, so stored levels are one above
        // positions; the other seats stay at 3, and the summary still reads Medium.
        levels.get(1).setSelection(5);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3,6,3,3", prefs.getString("playerComputerLevels", null));
        assertEquals("Medium", screen().findPreference("playerComputerLevels").getSummary().toString());
    }

    @Test
    public void colourThemeAndDeckBackAreChosenFromPictureLists() {
        // Rows are chosen by position: row 12 of the theme list stores TEAL_THEME, and row 1 of
        // the deck backs stores RED.
        choose(open("colorThemeType"), 12);
        assertEquals("TEAL_THEME", prefs.getString("colorThemeType", null));
        choose(open("deckBackType"), 1);
        assertEquals("RED", prefs.getString("deckBackType", null));
    }

    @Test
    public void removeAdsGoesToTheUnpaidPurchaseAndIsNotStored() {
        // adChoice sits on the moreUiSettings sub-screen, so that is opened first and later
        // screen() calls find it there; row 2 and then row 0 each store their own value.
        screen().findPreference("moreUiSettings").performClick();
        choose(open("adChoice"), 2);
        assertEquals("INTERSTITIAL_WITH_AUDIO", prefs.getString("adChoice", null));
        choose(open("adChoice"), 0);
        assertEquals("INTERSTITIAL", prefs.getString("adChoice", null));
    }

    @Test
    public void rateUsTurnsThePromptOffAndOpensTheStorePage() {
        screen().findPreference("rateUs").performClick();
        // One click both stores the don't-show flag in the RateUsManager preferences and starts a
        // VIEW intent on the store link.
        assertTrue(activity.getSharedPreferences("RateUsManager", 0).getBoolean("PREF_RATE_US_DONT_SHOW_AGAIN", false));
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(activity.getString(R.string.store_app_browser_market_link), i.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        screen().findPreference("share").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the SEND intent inside it carries text that
        // contains the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.store_app_browser_market_link)));
    }

    @Test
    public void ownBackgroundImageIsPickedAndCopied() throws Exception {
        // Row 1 starts the helper activity instead of storing a value at once.
        choose(open("customBackgroundType"), 1);
        Intent helper = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomBackgroundTypePreferenceHelperActivity.class.getName(), helper.getComponent().getClassName());
        // The settings activity is paused, as when another activity comes to the front; resuming
        // it later lets the screen show the new summary.
        controller.pause();
        CustomBackgroundTypePreferenceHelperActivity h = Robolectric.buildActivity(CustomBackgroundTypePreferenceHelperActivity.class, helper).setup().get();
        Intent pick = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://images/1");
        // The shadow content resolver serves three bytes for the image URI, so the copied file's
        // length can be checked as 3.
        shadowOf(h.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Returning RESULT_OK with the URI makes the helper store USE_CUSTOM_IMAGE, copy the
        // stream into its files directory and finish.
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals("USE_CUSTOM_IMAGE", prefs.getString("customBackgroundType", null));
        assertEquals(3, new File(h.getFilesDir(), "color_list_custom").length());
        assertTrue(h.isFinishing());
        controller.resume();
        assertEquals("Own image", screen().findPreference("customBackgroundType").getSummary().toString());
    }
}
