/*
 * Runs the main menu screen: it builds the screen from a MainMenuConfig, syncs its controls with
 * saved settings, and starts the game, statistics, rule sharing, deal sequence, ad and reset flows
 * from buttons and the options menu. onStart and onConnectionStateChanged pass the Play Services
 * sign-in state to setPlayServicesState, which either schedules or dismisses the loading overlay.
 * onConnectionStateChanged then calls refreshMainMenu, as do onResume and applyAdChoice.
 * refreshMainMenu invalidates the options menu, so onCreateOptionsMenu recomputes the ad items.
 * Incoming links arrive through onNewIntent and onSignInChanged and are handled by
 * handleIntentUrl, which consumes a link once and otherwise offers the release-notes tip.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import actions.AppActions;
import analytics.Analytics;
import app.consent.ConsentListener;
import app.deal.DealSequenceOkListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.game.rules.BidOptions;
import app.game.rules.GameType;
import app.overlay.HintTask;
import androidx.preference.PreferenceManager;
import com.google.android.gms.common.GoogleApiAvailability;
import app.random.DealRandom;
import app.bidding.GameSettings;
import app.tips.TipPrompt;

import cards.bridge.SeededRandom;

import com.google.android.gms.internal.ads.MessageDialog;
import com.google.android.gms.internal.ads.MainMenuConfig;
import com.briteren.android.pitch.IndividualStatisticsActivity;
import com.briteren.android.pitch.MainActivity;
import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;

/**
 * Main menu screen. config.computerLevelSpinner is optional and null-checked, while config.gameVariationSpinner is always used and must
 * be non-null.
 */
public abstract class MainActivityBase extends PitchBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the overlay's dismissed flag, pending show step and handler, all of which
     * setPlayServicesState reads and writes.
     */
    public final HintTask loadingOverlayController = new HintTask(this);
    /**
     * Supplies per-app choices: the spinners, images, title form, rules-explanation flag, and the
     * game and settings activity classes.
     */
    public final MainMenuConfig config;

    public MainActivityBase(MainMenuConfig config) {
        this.config = config;
    }
    /**
     * CONNECTING only schedules the overlay. The three final states all dismiss it, and INIT does
     * nothing.
     */
    public final void setPlayServicesState(LoginState state) {
        switch (state) {
            case INIT:
                break;
            case PLAY_SERVICES_CONNECTING:
                // Checking showRunnable stops repeated CONNECTING calls from queueing a second
                // delayed step, and a dismissed overlay is never scheduled again.
                if (!loadingOverlayController.dismissed && loadingOverlayController.showRunnable == null) {
                    // The loading overlay is only shown if connecting takes longer than a moment.
                    final androidx.activity.PostedStep showTask = new androidx.activity.PostedStep(16, loadingOverlayController);
                    // The step is stored before it is posted, so later calls see it as pending.
                    // Both the menu and the overlay views stay hidden until the step runs.
                    loadingOverlayController.showRunnable = showTask;
                    ((Handler) loadingOverlayController.handler).postDelayed(showTask, 200L);
                    ((MainActivityBase) loadingOverlayController.activity).findViewById(R.id.main).setVisibility(View.GONE);
                    ((MainActivityBase) loadingOverlayController.activity).findViewById(R.id.loading_overlay).setVisibility(View.GONE);
                }
                break;
            case PLAY_SERVICES_LOGGED_IN:
            case PLAY_SERVICES_LOGGED_OUT:
            case PLAY_SERVICES_NOT_AVAILABLE:
                loadingOverlayController.dismissOverlay();
                break;
        }
    }

    /**
     * Called from onResume, onConnectionStateChanged and applyAdChoice, so the menu reflects
     * settings, the saved game and ad state each time one of them changes.
     */
    public final void refreshMainMenu() {
        invalidateOptionsMenu();
        // The level spinner is optional. When no saved value exists, it falls back to level 3 for
        // all four seats.
        final MenuCallback levelSpinnerBinder = (MenuCallback) config.computerLevelSpinner;
        if (levelSpinnerBinder != null) {
            levelSpinnerBinder.selectValue(this, PitchApplication.settings.prefs.getString("playerComputerLevels", "3,3,3,3"));
        }
        final MenuCallback variationSpinnerBinder = (MenuCallback) config.gameVariationSpinner;
        variationSpinnerBinder.selectValue(this, PitchApplication.settings.getGameVariation().toString());

        ((ImageView) findViewById(R.id.main_left_drawable)).setImageResource(config.leftImage);
        ((ImageView) findViewById(R.id.main_right_drawable)).setImageResource(config.rightImage);

        /* Make the more games section visible
         */
        findViewById(R.id.main_more_games_section).setVisibility(View.VISIBLE);

        // The continue button and its spacer appear only when a serialized game is stored under
        // "gameJson" in the default shared preferences.
        final boolean incompleteGameExists = PreferenceManager.getDefaultSharedPreferences(PitchApplication.instance.getApplicationContext()).getString("gameJson", null) != null;
        findViewById(R.id.main_continue_game_button).setVisibility(incompleteGameExists ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_continue_game_button_space).setVisibility(incompleteGameExists ? View.VISIBLE : View.GONE);

        final GameType gameType = PitchApplication.settings.getGameVariation();
        // Save rules is offered only when the current variation is one of the custom game types. A
        // null custom list hides it.
        final boolean showSaveRules = gameType.getCustomGameTypes() != null && gameType.getCustomGameTypes().contains(gameType);
        findViewById(R.id.main_save_rules).setVisibility(showSaveRules ? View.VISIBLE : View.GONE);
        if (showSaveRules) {
            findViewById(R.id.main_save_rules).setOnClickListener(new GameMenuClickListener(this, 0));
        }

        if (config.showRulesExplanation) {
            GameType gameVariation = GameSettings.getInstance().getGameVariation();
            // When config.showRulesExplanation is set, every variation needs an entry. A null Integer is unboxed for
            // setText(int) and throws NullPointerException.
            final Integer informationResId = (Integer) MainActivity.RULES_EXPLANATIONS.get(gameVariation);
            ((TextView) findViewById(R.id.main_info)).setText(informationResId);
        }
    }

    /**
     * With shouldReloadGame set, the saved game is cleared before launch. A null dealSequenceId
     * adds no extra, so the game activity gets no sequence to play.
     */
    public final void startGame(final boolean shouldReloadGame, final Long dealSequenceId) {
        if (shouldReloadGame) {
            PitchApplication.settings.clearSavedGame();
        }
        final Intent intent = new Intent(this, (Class<?>) config.gameActivity);
        if (dealSequenceId != null) {
            intent.putExtra("ARG_DEAL_SEQUENCE_ID", dealSequenceId);
        }
        // CLEAR_TOP removes any activities above an existing game activity in the task instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Any exit without a handled link ends at the tip prompt: no data, a URL matching neither
     * path, or a failure inside a branch.
     */
    public final void handleIntentUrl() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // Used once: a later sign-in change or a new screen does not open the link again.
            intent.setData(null);
            final String url = data.toString();
            boolean handled = false;
            // The path is matched by substring, so "/deal/sequence" is checked first. For example,
            // "…/deal/sequence?s=42" starts a fresh game with sequence 42.
            if (url.contains("/deal/sequence")) {
                try {
                    final String sequenceId = data.getQueryParameter("s");
                    // A missing "s" parameter passes null here, and parseLong throws. The catch
                    // then shows the cannot-load dialog and the tip prompt follows.
                    final long dealSequenceId = Long.parseLong(sequenceId);
                    Analytics.getInstance().logEvent("load_deal_sequence");
                    startGame(true, dealSequenceId);
                    handled = true;
                } catch (Exception e) {
                    new MessageDialog(this, R.string.main_cannot_load_the_url, null).show();
                }
            } else if (url.contains("/options")) {
                try {
                    final String options = data.getQueryParameter("o");
                    BidOptions bidOptions = PitchApplication.settings.loadRules();
                    PitchCppAiWrapper ai = new PitchCppAiWrapper();
                    ai.setState(bidOptions);
                    // The "o" parameter is passed to the AI wrapper, which holds the current
                    // rules. Its reply is parsed into new BidOptions, applied, and used to start a
                    // fresh game.
                    final String message = ai.query("decsfu|" + options);
                    bidOptions = new BidOptions(message);
                    PitchApplication.settings.applyGame(bidOptions);
                    Analytics.getInstance().logEvent("load_saved_game_options_from_url");
                    startGame(true, null);
                    handled = true;
                } catch (Exception e) {
                    new MessageDialog(this, R.string.main_cannot_load_the_url, null).show();
                }
            }
            // After a successful load the tip prompt is skipped, so it cannot cover the game
            // start.
            if (handled) {
                return;
            }
        }
        TipPrompt.showTipsPrompt(this, getString(R.string.tip_prompt_release_notes_version), R.string.tip_prompt_release_notes_title, R.string.tip_prompt_release_notes);
    }

    /**
     * Checks if ad removal is active, either through the billing state or an ad choice of AdType.REMOVE_ADS.
     * @return True if ad removal is active, false otherwise.
     */
    public static boolean isAdFree() {
        // The purchase state can still be unknown (null). That counts as not purchased, and the
        // stored ad choice then decides.
        final Object o = PitchApplication.instance.billingState.removeAdsState.getValue();
        final Object object = o;
        final Boolean adsRemoved = (Boolean) object;
        return adsRemoved != null && adsRemoved || PitchApplication.settings.getAdChoice() == AdType.REMOVE_ADS;
    }

    @Override
    public final String logTag() {
        return "MainActivity: ";
    }

    @Override
    public final void onSignInChanged() {
        handleIntentUrl();
    }

    @Override
    public final void onConnectionStateChanged() {
        super.onConnectionStateChanged();
        // Signing in or out maps to a final state, so the overlay is dismissed before the menu
        // refresh.
        if (isSignedIn()) {
            setPlayServicesState(LoginState.PLAY_SERVICES_LOGGED_IN);
        } else {
            setPlayServicesState(LoginState.PLAY_SERVICES_LOGGED_OUT);
        }
        refreshMainMenu();
    }

    @Override
    public final void applyAdChoice(boolean initialSetup) {
        super.applyAdChoice(initialSetup);

        // A changed ad choice can change isAdFree, and the refresh rebuilds the ad menu items.
        refreshMainMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        setupLayout(R.layout.main, false);
        // Codes 1 and 2 tell the shared listener whether to start a new game or continue the saved
        // one.
        findViewById(R.id.main_new_game_button).setOnClickListener(new GameMenuClickListener(this, 1));
        findViewById(R.id.main_continue_game_button).setOnClickListener(new GameMenuClickListener(this, 2));
        {
            final TextView title = (TextView) findViewById(R.id.main_title1);
            final String appName = getString(R.string.app_name);
            // config.byTitle picks the "by" title form, which embeds the app name.
            title.setText(config.byTitle ? getString(R.string.main_title_by_briteren, appName) : appName);
        }
        // Only the variation spinner is required. Setting it up with a null config value would
        // fail.
        if (config.computerLevelSpinner != null) {
            ((MenuCallback) config.computerLevelSpinner).setUpSpinner(this);
        }
        ((MenuCallback) config.gameVariationSpinner).setUpSpinner(this);
        // Both the info text and its spacer follow config.showRulesExplanation. refreshMainMenu
        // fills in the text only under the same flag.
        findViewById(R.id.main_info).setVisibility(config.showRulesExplanation ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_info_space).setVisibility(!config.showRulesExplanation ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // The menu is inflated before the superclass call, so items the superclass adds come after
        // these.
        getMenuInflater().inflate(R.menu.main_activity, menu);
        super.onCreateOptionsMenu(menu);

        MenuItem item;
        // Remove ads is hidden when ads are already removed. It is also hidden when Play Services
        // reports anything other than success (0), because the purchase flow needs it.
        item = menu.findItem(R.id.action_remove_ads);
        if (item != null) {
            boolean isConsented = isAdFree();
            if (!isConsented) {
                final int isGooglePlayServicesAvailableResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PitchApplication.instance.getApplicationContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                isConsented = (isGooglePlayServicesAvailableResult != 0);
            }
            item.setVisible(!isConsented);
        }
        // Ad consent is shown only when ads are active and the stored consent is OBTAINED.
        // Otherwise the flag stays true and the item is hidden.
        item = menu.findItem(R.id.action_ad_consent);
        if (item != null) {
            boolean adsNotConsented = true;
            if (!isAdFree()) {
                final RequirementStatus prevAdConsent = PitchApplication.settings.getAdConsent();
                if (prevAdConsent == RequirementStatus.OBTAINED) {
                    adsNotConsented = false;
                }
            }
            item.setVisible(!adsNotConsented);
        }
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentUrl();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_statistics) {
            Analytics.getInstance().logMenuEvent("menu_statistics");
            // The partnership flag of the saved rules decides whether team or individual
            // statistics open.
            Class<?> target = GameSettings.getInstance().loadRules().partnership ? PartnershipStatisticsActivity.class : IndividualStatisticsActivity.class;
            startActivity(new Intent(PitchApplication.instance, target));
            return true;
        }

        if (item.getItemId() == R.id.action_share_game_rules) {
            Analytics.getInstance().logMenuEvent("menu_share_game_rules");
            BidOptions gameOptions = PitchApplication.settings.loadRules();
            PitchCppAiWrapper ai = new PitchCppAiWrapper();
            ai.setState(gameOptions);
            // The AI wrapper, given the current rules, turns the rules code into the string placed
            // in the link. handleIntentUrl reverses this for the "/options" path.
            String options = ai.query("encsfu|" + gameOptions.getCode());
            String packageName = getApplicationContext().getPackageName();
            // The link segment is the fourth dot-separated part of the package name (index 3). For
            // "a.b.c.d" it is "d", and a package with fewer parts throws here.
            final String rulesUrl = String.format("https://www.games.example/%s/options?o=%s", packageName.split("\\.")[3], options);
            final String title = getString(R.string.share_game_rules_title, getString(R.string.app_name));
            final String bodyText = getString(R.string.share_game_rules_body_text, getString(R.string.app_name), rulesUrl);
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.setType("text/plain");
            // If no installed app can take a plain-text send, a failure dialog appears instead of
            // the chooser.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_game_rules_chooser_title)));
            } else {
                new MessageDialog(this, R.string.share_game_rules_share_failed, null).show();
            }
            return true;
        }

        if (item.getItemId() == R.id.action_play_deal_sequence) {
            Analytics.getInstance().logMenuEvent("menu_play_deal_sequence");
            final LoadDealConsumer dealConsumer = new LoadDealConsumer(this);
            final AppActions actions = new AppActions(this, dealConsumer);
            // The shared DealRandom is created lazily on first use, wrapping this thread's
            // SeededRandom, and later menu picks reuse it.
            if (DealRandom.instance == null) {
                SeededRandom random = (SeededRandom) SeededRandom.THREAD_LOCAL.get();
                DealRandom dealRandom = new DealRandom();
                dealRandom.random = random;
                DealRandom.instance = dealRandom;
            }
            // A random non-negative id pre-fills the prompt, so pressing OK without typing plays a
            // new sequence.
            long sequenceId = Math.abs(DealRandom.instance.random.nextLong());
            Context context = (Context) actions.first;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.deal_sequence_prompt_title);
            View view = ((LayoutInflater) ((Context) actions.first).getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.deal_sequence_prompt, null);
            EditText text = (EditText) view.findViewById(R.id.deal_sequence_prompt_edit_text);
            builder.setView(view);
            // The dialog cannot be cancelled, so the user must leave through OK, which passes the
            // text field and the suggested id to DealSequenceOkListener.
            builder.setCancelable(false);
            text.setText(Long.toString(sequenceId));
            builder.setPositiveButton(R.string.generic_ok, new DealSequenceOkListener(actions, text, sequenceId));
            builder.create().show();
            return true;
        }

        if (item.getItemId() == R.id.action_remove_ads) {
            PitchApplication.instance.billingState.purchaseRemoveAds(this);
            return true;
        }

        if (item.getItemId() == R.id.action_ad_consent) {
            PitchApplication.instance.consentManager.requestConsent(this, new ConsentListener(1));
            return true;
        }

        // Items not matched above go to AppActions, which opens the configured settings activity.
        // Reset is checked only after it declines the item.
        final AppActions appActions = new AppActions(this, (Class<?>) config.settingsActivity);
        if (appActions.onOptionsItemSelected(this, item)) {
            return true;
        }

        if (item.getItemId() == R.id.action_reset) {
            Analytics.getInstance().logMenuEvent("menu_reset");
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(R.string.main_dialog_reset_title);
            dialogBuilder.setMessage(R.string.main_dialog_reset_message);
            dialogBuilder.setCancelable(false);
            // Reset asks for confirmation first. Code 1 selects the reset action in the shared
            // new-game listener.
            dialogBuilder.setPositiveButton(R.string.main_dialog_reset_yes, new NewGameDialogListener(this, 1));
            dialogBuilder.setNegativeButton(R.string.main_dialog_reset_no, new DismissDialogListener(1));
            dialogBuilder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh happens on every return to the screen, so a game finished or saved elsewhere
        // updates the continue button.
        refreshMainMenu();

        ((TextView) findViewById(R.id.main_title1)).setOnLongClickListener(new DevSettingsLongClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Signed in from the start dismisses the overlay at once. Otherwise CONNECTING schedules
        // it until onConnectionStateChanged reports a result.
        if (isPlayServicesAvailable()) {
            if (isSignedIn()) {
                setPlayServicesState(LoginState.PLAY_SERVICES_LOGGED_IN);
            } else {
                setPlayServicesState(LoginState.PLAY_SERVICES_CONNECTING);
            }
        } else {
            setPlayServicesState(LoginState.PLAY_SERVICES_NOT_AVAILABLE);
        }
    }
}
