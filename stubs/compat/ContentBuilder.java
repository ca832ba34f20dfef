// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat, under the name
// app.input.CommitContentConnection uses.
package compat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
