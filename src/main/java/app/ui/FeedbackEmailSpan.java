/*
 * A clickable text span. On click it logs an Email event, records the click time as the last
 * rate-prompt date, tries to open the feedback email URI from resources, and dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briteren.android.pitch.R;
import androidx.appcompat.app.AlertDialog;
import util.Log2;
import util.Utils;

public final class FeedbackEmailSpan extends ClickableSpan {
    public final Context context;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    
    public FeedbackEmailSpan(FragmentActivity context, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View widget) {
        Utils.logEvent("Email");
        
        // apply saves asynchronously. The timestamp is stored before the launch, so it is kept
        // even when no app can handle the URI.
        editor.putLong("PREF_RATE_US_LAST_PROMPT_DATE", System.currentTimeMillis());
        editor.apply();
        
        String emailUnitsUri = context.getString(R.string.preference_feedback_email_uri);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(emailUnitsUri));
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            // With no handler the failure is only logged, and the dialog still closes.
            Log2.warn("Failed to launch feedback email uri");
        }
        
        dialog.dismiss();
    }
}
