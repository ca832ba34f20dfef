// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat31Impl, under the name
// app.input.CommitContentConnection uses. The androidx.core on the class path (1.5.0) has one
// builder for every API level, so this builds as the legacy one does.
package compat;

import android.content.ClipData;

public class PlatformContentBuilder extends LegacyContentBuilder {
    public PlatformContentBuilder(ClipData clip, int source) {
        super(clip, source);
    }
}
