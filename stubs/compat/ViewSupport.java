// Stand-in for androidx.core's ViewCompat (performReceiveContent), under the name
// app.input.CommitContentConnection uses.
package compat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewSupport {
    /** Hands the content to the view's receiver; returns what it did not consume, or null. */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
