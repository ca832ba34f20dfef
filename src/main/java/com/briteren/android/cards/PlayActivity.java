/*
 * Hosts a game. onCreate wires the toolbar and reads an optional deal sequence id from the intent.
 * On first creation it puts a BiddingFragment into the content container, keeping it as
 * tableFragment. Menu selections go first to AppActions, then to this activity's own items, and
 * last to InGameMenu with tableFragment. Settings captured at creation are compared again in
 * applyPreferenceChanges, and any difference recreates the activity. onGameOver plays a sound,
 * shows the interstitial held by applyAdChoice when one is present, and calls the rating prompt
 * check.
 */
package com.briteren.android.cards;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.pitch.IndividualStatisticsActivity;
import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import app.ui.DialogActionListener;
import app.ui.DismissDialogListener;
import app.ui.PitchBaseActivity;
import app.ui.SuitLabels;
import app.ui.AdType;
import app.ui.SoundPlayer;
import app.cards.InGameMenu;
import com.google.android.gms.internal.ads.InterstitialAds;

import app.bidding.BiddingFragment;
import app.bidding.GameSettings;

import app.cards.PackingMode;
import app.cards.GameScreen;

import analytics.Analytics;

import app.tips.TipPrompt;

import com.google.common.collect.ImmutableMap;

import actions.AppActions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * The activity in which a game is played.
 */
public class PlayActivity extends PitchBaseActivity
{
    // for changing layout or game/ui settings
    public ArrayList savedSnapshot;
    public PackingMode savedHandDisplay;
    /**
     * Looked up from content_container at the end of every onCreate, whether the fragment was just
     * added or restored by the fragment manager.
     */
    public GameScreen tableFragment;
    /**
     * Null when the intent had no ARG_DEAL_SEQUENCE_ID extra.
     */
    public Long dealSequenceId;
    /**
     * Created on the first playSound call and reused after that.
     */
    public SoundPlayer soundPlayer;
    /** The interstitial between games; null while there are no ads. */
    public InterstitialAds interstitial;

    @Override
    public final String logTag()
    {
        return "PlayActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        adjustToolbarHeight(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hasGameTable = true;

        Intent intent = getIntent();
        Long dealSeq = null;
        if (intent != null)
        {
            Bundle extras = intent.getExtras();
            if (extras != null)
            {
                // containsKey is checked first because getLong returns 0 for a missing key, which
                // would make an absent id look like id 0.
                if (extras.containsKey("ARG_DEAL_SEQUENCE_ID"))
                {
                    dealSeq = extras.getLong("ARG_DEAL_SEQUENCE_ID");
                }
            }
        }
        dealSequenceId = dealSeq;
        // A saved state means the fragment manager restores the fragment itself, so a new one is
        // added only on first creation.
        if (savedInstanceState == null)
        {
            Fragment tfrag = new BiddingFragment();
            Bundle args = new Bundle();
            args.putInt("layoutId", R.layout.table_layout_double_row_hand);
            tfrag.setArguments(args);
            if (dealSequenceId != null)
            {
                // getArguments returns the bundle set just above, so the id goes into the same
                // arguments as the layout id.
                tfrag.getArguments().putLong("ARG_DEAL_SEQUENCE_ID", dealSequenceId);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();

            fragmentManager.beginTransaction().replace(R.id.content_container, tfrag, null).commitAllowingStateLoss();

            // Running the pending transaction now attaches the fragment at once, so
            // findFragmentById below already finds it.
            fragmentManager.executePendingTransactions();
        }
        tableFragment = (GameScreen)getSupportFragmentManager().findFragmentById(R.id.content_container);

        achievementsEnabled = true;
        // reading this field forces the static initialization of SuitLabels.
        ImmutableMap suitLabels = SuitLabels.SUIT_LABELS;

        // release notes prompt, keyed by the release notes version.
        TipPrompt.showTipsPrompt(this,
                getString(R.string.tip_prompt_release_notes_version),
                R.string.tip_prompt_release_notes_title,
                R.string.tip_prompt_release_notes);

        // remember the current values so that a change can trigger recreate()
        savedSnapshot = PitchApplication.settings.getSnapshot();
        savedHandDisplay = PitchApplication.settings.getHandDisplay();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.play_activity, menu);
        // The hint and undo items show unless their preference is stored as false; missing
        // preferences count as true.
        menu.findItem(R.id.action_hint).setVisible(PitchApplication.settings.prefs.getBoolean("showHintMenuItem", true));
        menu.findItem(R.id.action_undo).setVisible(PitchApplication.settings.prefs.getBoolean("showUndoMenuItem", true));
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the activity directly instead of going through the default
                // back handling.
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        AppActions appActions = new AppActions(this, MainPreferencesActivity.class);
        // AppActions handles its own items first; when it consumes the selection, nothing below
        // runs.
        if (appActions.onOptionsItemSelected(this, item))
        {
            return true;
        }

        // Handle item selection
        final int id = item.getItemId();
        if (id == R.id.action_new_game)
        {
            Analytics.getInstance().logEvent("menu_new_game");
            MaterialAlertDialogBuilder dlgBuilder = new MaterialAlertDialogBuilder(this);
            dlgBuilder.setTitle(R.string.prompt_new_game_title);
            dlgBuilder.setMessage(R.string.prompt_new_game_message);
            // Cancelable is turned off on both the builder and the dialog, so only the yes or no
            // button closes it.
            dlgBuilder.setCancelable(false);
            dlgBuilder.setPositiveButton(R.string.generic_yes, new DialogActionListener(4, this));
            dlgBuilder.setNegativeButton(R.string.generic_no, new DismissDialogListener(5));
            Dialog dlg = dlgBuilder.create();
            dlg.setCancelable(false);
            dlg.show();
            return true;
        }
        else if (id == android.R.id.home)
        {
            Analytics.getInstance().logEvent("menu_home");
            finish();
            return true;
        }
        else if (id == R.id.action_play_exit)
        {
            Analytics.getInstance().logEvent("menu_exit");
            finish();
            return true;
        }
        else if (id == R.id.action_statistics)
        {
            Analytics.getInstance().logEvent("menu_statistics");
            Class statsActivityClass = IndividualStatisticsActivity.class;
            // The statistics screen depends on the loaded rules: partnership games open the
            // partnership statistics, others the individual ones.
            if (GameSettings.getInstance().loadRules().partnership)
            {
                statsActivityClass = PartnershipStatisticsActivity.class;
            }
            Intent i = new Intent(PitchApplication.instance, statsActivityClass);
            startActivity(i);
            return true;
        }
        // Any id not handled above is offered to InGameMenu only once a table fragment exists;
        // otherwise the base class handles it.
        if (tableFragment != null && InGameMenu.onItemSelected(this, tableFragment, id)) return true;
        return super.onOptionsItemSelected(item);
    }

    /** The hint asked at token is worked out: its progress is no longer pending. */
    public void onHintReady(long token)
    {
        removePending(token);
    }

    /** Plays the sound of the index in SoundPlayer.SOUND_RES_IDS. */
    public void playSound(int index)
    {
        if (soundPlayer == null)
        {
            soundPlayer = new SoundPlayer(this);
        }
        soundPlayer.play(index);
    }

    /** The game is over: the win sound, the interstitial between games if one is loaded, the rating prompt. */
    public void onGameOver(app.pitch.GameState state)
    {
        playSound(4);
        if (interstitial != null)
        {
            interstitial.show(this, () -> { });
        }
        rating.RateUsManager.showPromptIfDue(this);
    }

    /** Interstitials between games, unless the ads are removed or another kind is chosen. */
    @Override
    public void applyAdChoice(boolean adsRemoved)
    {
        super.applyAdChoice(adsRemoved);
        AdType choice = PitchApplication.settings.getAdChoice();
        // Take ads not removed and INTERSTITIAL chosen: the first call creates and loads one
        // InterstitialAds, and a repeat call keeps it. A later switch to another type, or removal
        // of ads, sets it to null.
        if (adsRemoved || (choice != AdType.INTERSTITIAL && choice != AdType.INTERSTITIAL_WITH_AUDIO))
        {
            interstitial = null;
        }
        else if (interstitial == null)
        {
            interstitial = new InterstitialAds(this);
            interstitial.load();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Invalidating the menu makes onCreateOptionsMenu run again, so hint and undo visibility
        // follow preferences changed while the activity was in the background.
        this.invalidateOptionsMenu();
    }

    @Override
    public final void applyPreferenceChanges()
    {
        super.applyPreferenceChanges();
        ArrayList snapshot = PitchApplication.settings.getSnapshot();
        // ArrayList.equals compares the snapshots element by element, while the hand display is
        // compared by reference; either difference rebuilds the activity with the new settings.
        if (!snapshot.equals(savedSnapshot)
            || PitchApplication.settings.getHandDisplay() != savedHandDisplay)
        {
            recreate();
        }
    }
}
