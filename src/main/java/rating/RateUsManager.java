package rating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briteren.android.pitch.R;

/**
 * The rate-us step of the settings: once the prompt is turned off for good, the app's store page
 * opens so the user can rate it there.
 */
public final class RateUsManager {
    public static void suppressPrompt(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_app_browser_market_link)));
        context.startActivity(intent);
    }
}
