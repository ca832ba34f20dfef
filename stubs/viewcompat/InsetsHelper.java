// Stand-in for androidx.core's ViewCompat.requestApplyInsets, under the name
// app.widget.ActionModeCallbackWrapper uses.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsHelper {
    public static void requestInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
