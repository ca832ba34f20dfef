/*
 * Adapts Google Play Services task results to the base activity. A task completion under type 0
 * reports silent sign-in success or failure through onSignedIn or onSignedOut, while completion
 * under any other type signs out. Every success result is treated as an Intent and launched with
 * request code 9002, and every failure shows the same leaderboard and achievement error message
 * for all types.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.briteren.android.pitch.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import logging.Log2;

/**
 * Play Services task callbacks for the base activity; {@link #callbackType} selects the behaviour.
 */
public final class PlayServicesCallbacks implements OnSuccessListener, OnFailureListener,
        OnCompleteListener {

    public final int callbackType;
    public final PitchBaseActivity host;

    /**
     * callbackType selects the behaviour. Only type 0 differs in onTaskComplete; the other callbacks act
     * alike for every type.
     */
    public PlayServicesCallbacks(PitchBaseActivity host, int callbackType) {
        this.callbackType = callbackType;
        this.host = host;
    }

    @Override
    public void onComplete(Task task) {
        switch (callbackType) {
            case 0:
                // Success is checked first because Task.getResult throws on a failed task.
                if (task.isSuccessful()) {
                    host.logTag();
                    Log2.log("signInSilently success");
                    // The result is expected to be the signed-in account; any other type fails the
                    // cast.
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult();
                    host.onSignedIn(account);
                } else {
                    host.logTag();
                    Log2.log("signInSilently failure");
                    host.onSignedOut();
                }
                return;

            default:
                // For every type except 0 the outcome is not inspected: even a successful task
                // ends in onSignedOut.
                host.onSignedOut();
                return;
        }
    }

    @Override
    public void onSuccess(Object intent) {
        switch (callbackType) {
            case 0:
                // The launched activity's result comes back to the host's onActivityResult tagged
                // with request code 9002, the same code used in every branch.
                host.startActivityForResult((Intent) intent, 9002);
                return;

            case 2:
                host.startActivityForResult((Intent) intent, 9002);
                return;

            default:
                host.startActivityForResult((Intent) intent, 9002);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (callbackType) {
            case 1:
                int errorMessageId = R.string.play_services_leaderboard_achievement_error;
                // getString resolves the message for the current locale before it is passed along
                // with the exception.
                host.showPlayServicesError(e, host.getString(errorMessageId));
                return;

            case 3:
                errorMessageId = R.string.play_services_leaderboard_achievement_error;
                host.showPlayServicesError(e, host.getString(errorMessageId));
                return;

            default:
                errorMessageId = R.string.play_services_leaderboard_achievement_error;
                host.showPlayServicesError(e, host.getString(errorMessageId));
                return;
        }
    }

}
