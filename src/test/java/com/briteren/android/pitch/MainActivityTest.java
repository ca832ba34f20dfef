/*
 * Starts the Pitch main menu under Robolectric and checks what its spinners store, what its
 * buttons, menu items and incoming links start, and which dialogs come between. Each test builds
 * the activity through launch, which keeps the controller for later lifecycle steps and runs the
 * looper for a second so start-up work settles. The helpers act as a user would: select a spinner
 * row, pick a menu item or press a dialog button, each followed by a short looper run. started()
 * then reads the next activity the menu asked for, and pref reads the default preferences the app
 * writes.
 */
package com.briteren.android.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.bidding.GameSettings;
import app.ui.MainActivityBase;
import app.game.rules.GameType;
import com.briteren.android.cards.DevelopmentSettingsActivity;
import com.briteren.android.cards.HelpActivity;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.billing.BillingDataSource;
import com.briteren.android.cards.preferences.MainPreferencesActivity;

/** The main menu as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause, resume or recreate the same activity after launch.
     */
    ActivityController<MainActivity> controller;
    MainActivity menu;

    @Before
    public void freshStart() {
        // The settings and billing singletons are cleared and the application's onCreate runs
        // again, so each test starts from the state a fresh app builds.
        GameSettings.instance = null;
        BillingDataSource.instance = null;
        ((PitchApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    MainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        menu = controller.get();
        // A second of looper time lets start-up work and delayed posts run before the test looks
        // at the screen.
        idle(1000);
        return menu;
    }

    MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends View> T view(int id) {
        return menu.findViewById(id);
    }

    void select(int spinnerId, int position) {
        Spinner spinner = view(spinnerId);
        spinner.setSelection(position);
        // The 100 ms looper run lets the selection's listener and anything it posts finish before
        // the test reads the result.
        idle(100);
    }

    void menuItem(int id) {
        // Calls the activity's handler directly with a RoboMenuItem holding only the id, so no
        // toolbar or menu inflation is involved.
        menu.onOptionsItemSelected(new RoboMenuItem(id));
        idle(100);
    }

    androidx.appcompat.app.AlertDialog compatDialog() {
        // Only dialogs built as the androidx AlertDialog pass this cast; any other latest dialog
        // throws ClassCastException.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    void press(int button) {
        compatDialog().getButton(button).performClick();
        idle(100);
    }

    Intent started() {
        // Each call takes the next started intent off the shadow's queue, so a second call returns
        // a later intent or null.
        return shadowOf(menu).getNextStartedActivity();
    }

    String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(menu).getString(key, null);
    }

    void saveGame() {
        // A non-null gameJson is what the menu treats as a saved game; it is written to the same
        // default preferences that pref reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("gameJson", "{}").apply();
    }

    @Test
    public void aConfirmedTipIsNotShownAgainOnTheTable() {
        launch();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tip_dialog_ok).performClick();
        assertFalse(tip.isShowing());
        Robolectric.buildActivity(PlayActivity.class).setup();
        // After OK, building the table opens no new tip: the latest dialog is still the one just
        // dismissed.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void variationSpinnerStoresTheChoiceAndExplainsItsRules() {
        launch();
        Spinner variations = view(R.id.main_game_variation_spinner);
        assertEquals("Partnership auction", variations.getSelectedItem());
        // Position 12 is Pedro. The choice is stored by its enum name, and both the loaded rules
        // and the info text follow it.
        select(R.id.main_game_variation_spinner, 12);
        assertEquals("PEDRO", pref("gameVariation"));
        assertEquals(GameType.PEDRO, PitchApplication.settings.loadRules().variant);
        assertEquals(menu.getString(R.string.rules_explanation_pedro), ((TextView) view(R.id.main_info)).getText().toString());
    }

    @Test
    public void levelSpinnerStoresTheComputerLevels() {
        launch();
        assertEquals("Level 3", ((Spinner) view(R.id.main_computer_level_spinner)).getSelectedItem());
        // Position 4 is Level 5. The level is stored once per player, as four values joined by
        // commas.
        select(R.id.main_computer_level_spinner, 4);
        assertEquals("5,5,5,5", pref("playerComputerLevels"));
    }

    @Test
    public void newGameStartsTheTable() {
        launch();
        assertEquals(View.GONE, view(R.id.main_continue_game_button).getVisibility());
        view(R.id.main_new_game_button).performClick();
        Intent intent = started();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // A plain new game carries no deal-sequence extra.
        assertFalse(intent.hasExtra("ARG_DEAL_SEQUENCE_ID"));
    }

    @Test
    public void newGameOverASavedGameAsksFirst() {
        saveGame();
        launch();
        view(R.id.main_new_game_button).performClick();
        // With a saved game the button asks first: nothing starts until the positive button, which
        // also removes the saved game.
        assertNull(started());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PlayActivity.class.getName(), started().getComponent().getClassName());
        assertNull(pref("gameJson"));
    }

    @Test
    public void continueResumesTheSavedGame() {
        saveGame();
        launch();
        view(R.id.main_continue_game_button).performClick();
        assertEquals(PlayActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("{}", pref("gameJson"));
    }

    @Test
    public void saveRulesStoresACustomVariation() {
        launch();
        assertEquals(View.GONE, view(R.id.main_save_rules).getVisibility());
        // Position 17 selects CUSTOM; the save-rules button, hidden until now, is clicked next.
        select(R.id.main_game_variation_spinner, 17);
        assertEquals("CUSTOM", pref("gameVariation"));
        view(R.id.main_save_rules).performClick();
        View rules = compatDialog().findViewById(R.id.save_custom_game_rules_dialog_edit_text_one);
        ((EditText) rules).setText("House");
        // The pause lets the dialog react to the typed name before Save is clicked.
        idle(1000);
        compatDialog().findViewById(R.id.save_custom_game_rules_dialog_save_button).performClick();
        idle(100);
        // The first saved custom set is stored as CUSTOM_1 and shown in the spinner under the
        // typed name.
        assertEquals("CUSTOM_1", pref("gameVariation"));
        assertEquals("House", ((Spinner) view(R.id.main_game_variation_spinner)).getSelectedItem());
    }

    @Test
    public void twoLongPressesOnTheTitleOpenDevelopmentSettings() {
        launch();
        // the 2.5 s of the gesture count on the wall clock from the menu's resume
        controller.pause().resume();
        // The tip shown on resume is kept for comparison: one long press must not open a new
        // dialog, and the second long press opens the confirmation whose positive button starts
        // development settings.
        Dialog tip = ShadowDialog.getLatestDialog();
        view(R.id.main_title1).performLongClick();
        assertSame(tip, ShadowDialog.getLatestDialog());
        view(R.id.main_title1).performLongClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(DevelopmentSettingsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void statisticsOpenTheScreenOfTheVariation() {
        launch();
        menuItem(R.id.action_statistics);
        // The default partnership variation opens the partnership statistics; position 0 switches
        // to a variation whose statistics are per player.
        assertEquals(PartnershipStatisticsActivity.class.getName(), started().getComponent().getClassName());
        select(R.id.main_game_variation_spinner, 0);
        menuItem(R.id.action_statistics);
        assertEquals(IndividualStatisticsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sharedRulesLinkLoadsTheRulesBack() {
        launch();
        select(R.id.main_game_variation_spinner, 13);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "Send";
        // This registers a plain-text send target with the package manager, so sharing has an app
        // to offer in the chooser.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        menuItem(R.id.action_share_game_rules);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link is cut from the shared text starting at its known prefix and ending at the next
        // whitespace.
        String link = text.substring(text.indexOf("https://www.games.example/pitch/options?o=")).split("\\s")[0];
        // Switching to position 0 first shows that the link, not the spinner, brings back the
        // Pidro rules chosen at position 13; the link also starts the table.
        select(R.id.main_game_variation_spinner, 0);
        menu.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        idle(100);
        assertEquals(GameType.PIDRO, PitchApplication.settings.loadRules().variant);
        assertEquals(PlayActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void dealSequenceDialogStartsThatDeal() {
        launch();
        menuItem(R.id.action_play_deal_sequence);
        EditText number = compatDialog().findViewById(R.id.deal_sequence_prompt_edit_text);
        number.setText("42");
        press(DialogInterface.BUTTON_POSITIVE);
        // The number typed in the dialog is passed on as a long extra.
        assertEquals(42L, started().getLongExtra("ARG_DEAL_SEQUENCE_ID", 0));
    }

    @Test
    public void dealSequenceLinkStartsThatDeal() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.games.example/pitch/deal/sequence?s=77")));
        assertEquals(77L, started().getLongExtra("ARG_DEAL_SEQUENCE_ID", 0));
        // the link is used once: the screen made again (the phone turned) keeps the game since saved
        saveGame();
        controller.recreate();
        idle(1000);
        assertNull(started());
        assertEquals("{}", pref("gameJson"));
    }

    @Test
    public void badLinkShowsTheError() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.games.example/pitch/options?o=nonsense")));
        assertNull(started());
        // The error may be on any showing dialog, not only the latest, so each one's platform
        // message view is compared with the expected string.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && menu.getString(R.string.main_cannot_load_the_url).equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void removeAdsEndsUnpaid() {
        launch();
        menuItem(R.id.action_remove_ads);
        // The billing flow gets a second to answer; with no purchase made, the app does not become
        // ad-free.
        idle(1000);
        assertFalse(MainActivityBase.isAdFree());
    }

    @Test
    public void resetAsksThenRestoresTheDefaults() {
        launch();
        select(R.id.main_game_variation_spinner, 12);
        menuItem(R.id.action_reset);
        // Before the positive button the variation is unchanged; only confirming resets it.
        assertEquals("PEDRO", pref("gameVariation"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals("PEDRO", pref("gameVariation"));
    }

    @Test
    public void sharedMenuItemsOpenTheirScreens() {
        launch();
        menuItem(R.id.action_about);
        // About and help both name a raw HTML resource in the HTML_RESOURCE_ID extra. Feedback
        // opens a chooser around a mailto SENDTO intent, and exit finishes the menu.
        assertEquals(R.raw.about, started().getIntExtra("HTML_RESOURCE_ID", 0));
        menuItem(R.id.action_help);
        Intent help = started();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(R.raw.help, help.getIntExtra("HTML_RESOURCE_ID", 0));
        menuItem(R.id.action_settings);
        assertEquals(MainPreferencesActivity.class.getName(), started().getComponent().getClassName());
        menuItem(R.id.action_feedback);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        menuItem(R.id.action_exit);
        assertTrue(menu.isFinishing());
    }
}
