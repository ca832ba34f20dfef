package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the app's screens: the toolbar layout, Play Games sign-in (silent on every resume, with
 * the Games clients once signed in), the ad consent step and the remove-ads state.
 */
public abstract class PitchBaseActivity extends AppCompatActivity {
    public static final int RC_SIGN_IN = 9001;

    /** Tokens of the work whose progress is still pending. */
    public static final class Clock {
        public long currentTime() {
            return SystemClock.elapsedRealtime();
        }
    }

    public final Clock clock = new Clock();
    public final Set<Long> pending = new HashSet<>();
    public boolean hasGameTable;
    public boolean achievementsEnabled;
    public GoogleSignInAccount account;
    public AchievementsClient achievementsClient;
    public LeaderboardsClient leaderboardsClient;
    /** Null until the first sign-in attempt has ended. */
    public Boolean signedIn;

    public String logTag() {
        return "PitchBaseActivity: ";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PitchApplication.instance.billingState.removeAdsState.observe(this, new LiveDataObserver(this));
        new PurchaseTask(this, 0).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        // after the subclass has taken its settings snapshot, and again on return from settings
        applyPreferenceChanges();
        if (isPlayServicesAvailable()) {
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
                    .addOnCompleteListener(this, new PlayServicesCallbacks(this, 0));
        } else {
            onSignedOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(this, new PlayServicesCallbacks(this, 0));
        }
    }

    /**
     * Sets the toolbar of the content view as the action bar and puts the layout into its content
     * container.
     */
    public void setupLayout(int layout, boolean showUp) {
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        getLayoutInflater().inflate(layout, (ViewGroup) findViewById(R.id.content_container), true);
    }

    public boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this,
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS;
    }

    public boolean isSignedIn() {
        return account != null;
    }

    /** Called whenever a sign-in attempt ends. */
    public void onConnectionStateChanged() {
    }

    /** Called when the signed-in state is first known and whenever it changes. */
    public void onSignInChanged() {
    }

    public void onSignedIn(GoogleSignInAccount account) {
        this.account = account;
        if (achievementsEnabled) {
            achievementsClient = Games.getAchievementsClient(this, account);
            leaderboardsClient = Games.getLeaderboardsClient(this, account);
        }
        signInEnded(true);
    }

    public void onSignedOut() {
        account = null;
        achievementsClient = null;
        leaderboardsClient = null;
        signInEnded(false);
    }

    private void signInEnded(boolean nowSignedIn) {
        onConnectionStateChanged();
        if (signedIn == null || signedIn != nowSignedIn) {
            signedIn = nowSignedIn;
            onSignInChanged();
        }
    }

    public void startSignInIntent() {
        startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
    }

    public void showPlayServicesError(Exception e, String message) {
        new MaterialAlertDialogBuilder(this).setMessage(message).setPositiveButton(R.string.generic_ok, null).create().show();
    }

    /** The step after the consent check: the ads follow the remove-ads state. */
    public void restoreRemoveAds() {
        Boolean removed = PitchApplication.instance.billingState.removeAdsState.getValue();
        applyAdChoice(removed != null && removed);
    }

    /** Shows or hides the ads of the screen; the base has none. */
    public void applyAdChoice(boolean adsRemoved) {
    }

    /** Applies the settings that act on the whole screen: the orientation. */
    public void applyPreferenceChanges() {
        setRequestedOrientation((Integer) GameSettings.orientationValues.get(PitchApplication.settings.getScreenOrientation()));
    }

    public void adjustToolbarHeight(Toolbar toolbar) {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
            toolbar.getLayoutParams().height = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
    }

    public void updateTitleTextAlignment(Toolbar toolbar) {
        adjustToolbarHeight(toolbar);
    }

    public void removePending(long token) {
        pending.remove(token);
    }

    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }
}
