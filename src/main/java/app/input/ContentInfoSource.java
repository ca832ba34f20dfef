/*
 * Exposes committed content's description, URIs, platform info object and read-permission request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    ClipDescription getDescription();

    Uri getContentUri();
    void requestPermission();

    Uri getLinkUri();

    Object getContentInfo();
}
