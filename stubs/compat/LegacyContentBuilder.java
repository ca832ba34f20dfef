// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl, under the name
// app.input.CommitContentConnection uses: builds through ContentInfoCompat.Builder.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Unlike androidx.core's BuilderCompatImpl, this stub has no setClip, setSource or setFlags.
 */
public class LegacyContentBuilder implements ContentBuilder {
    public final ContentInfoCompat.Builder builder;

    public LegacyContentBuilder(ClipData clip, int source) {
        builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
