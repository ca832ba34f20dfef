/*
 * Opens the store page of this app from any Context, using the link kept in the string resources.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briteren.android.pitch.R;

/**
 * Opens the app's page in the store.
 */
public final class StoreLauncher {
    public static void openAppPage(Context context) {
        // If no installed app can handle the link, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_app_browser_market_link))));
    }
}
