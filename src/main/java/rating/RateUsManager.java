package rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.market.StoreLauncher;
import app.ui.ActionClickListener;
import app.ui.FeedbackEmailSpan;
import app.ui.RateDialogAction;
import com.briteren.android.pitch.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The rate-us step of the settings: once the prompt is turned off for good, the app's store page
 * opens so the user can rate it there.
 */
public final class RateUsManager {
    public static void suppressPrompt(Context context) {
        StoreLauncher.openAppPage(context);
    }

    /** How long "later" (or a feedback email) puts the prompt off. */
    public static final long PROMPT_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000;

    /**
     * The rating prompt at the end of a game: Rate, Later, No thanks and a feedback email link;
     * shown unless it was turned off for good or put off less than PROMPT_INTERVAL_MS ago.
     */
    public static void showPromptIfDue(FragmentActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("RateUsManager", Context.MODE_PRIVATE);
        if (prefs.getBoolean("PREF_RATE_US_DONT_SHOW_AGAIN", false) || System.currentTimeMillis()
                - prefs.getLong("PREF_RATE_US_LAST_PROMPT_DATE", -PROMPT_INTERVAL_MS) < PROMPT_INTERVAL_MS) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        View view = activity.getLayoutInflater().inflate(R.layout.rate_dialog, null);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setView(view).create();
        String link = activity.getString(R.string.rate_dialog_email_link);
        SpannableString message = new SpannableString(activity.getString(R.string.rate_dialog_message, link));
        int start = message.toString().indexOf(link);
        message.setSpan(new FeedbackEmailSpan(activity, editor, dialog), start, start + link.length(), 0);
        TextView text = view.findViewById(R.id.rate_dialog_message);
        text.setText(message);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.rate_dialog_rate).setOnClickListener(new ActionClickListener(activity, editor, dialog));
        view.findViewById(R.id.rate_dialog_later).setOnClickListener(new RateDialogAction(activity, editor, dialog, 0));
        view.findViewById(R.id.rate_dialog_never).setOnClickListener(new RateDialogAction(activity, editor, dialog, 1));
        dialog.show();
    }
}
