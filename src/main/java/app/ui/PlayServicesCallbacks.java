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
        int field = callbackType;
        PitchBaseActivity activity = host;
        switch (field) {
            case 0:
                // Type 0 handles the silent sign-in result. The result is read only after success,
                // and a failure signs the user out.
                if (task.isSuccessful()) {
                    activity.logTag();
                    Log2.log("signInSilently success");
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult();
                    activity.onSignedIn(account);
                } else {
                    activity.logTag();
                    Log2.log("signInSilently failure");
                    activity.onSignedOut();
                }
                return;

            default:
                // Every other type ends signed out, whether the task succeeded or not.
                task.isSuccessful();
                activity.onSignedOut();
                return;
        }
    }

    @Override
    public void onSuccess(Object intent) {
        int field = callbackType;
        androidx.activity.ComponentActivity activity = host;
        switch (field) {
            case 0:
                // Every type starts the intent with request code 9002, so the result comes back to
                // the host under that code.
                activity.startActivityForResult((Intent) intent, 9002);
                return;

            case 2:
                activity.startActivityForResult((Intent) intent, 9002);
                return;

            default:
                activity.startActivityForResult((Intent) intent, 9002);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        int field = callbackType;
        PitchBaseActivity activity = host;
        switch (field) {
            case 1:
                int errorMessageId = R.string.play_services_leaderboard_achievement_error;
                // Every type shows the same leaderboard and achievement error message along with
                // the exception.
                activity.showPlayServicesError(e, activity.getString(errorMessageId));
                return;

            case 3:
                errorMessageId = R.string.play_services_leaderboard_achievement_error;
                activity.showPlayServicesError(e, activity.getString(errorMessageId));
                return;

            default:
                errorMessageId = R.string.play_services_leaderboard_achievement_error;
                activity.showPlayServicesError(e, activity.getString(errorMessageId));
                return;
        }
    }

}
