// Stand-in for a Mobile Ads URI helper, as named in the merged tasks.ThreadTask. Ads load nothing
// here, so a URI is handed back as it came.
package adutil;

import android.net.Uri;

public class UriHelper {
    public static final UriHelperState shared = new UriHelperState();

    public static Uri handleUri(Uri uri) {
        return uri;
    }
}
