// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatApi25Impl, under the
// name app.input.CommitContentConnection uses: reads the platform's InputContentInfo.
package app.widget;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import app.input.ContentInfoSource;

/**
 * Each method forwards to, or returns, the wrapped platform InputContentInfo, set once at
 * construction.
 */
public class InputContentInfoCompatApi25Impl implements ContentInfoSource {
    public final InputContentInfo info;

    public InputContentInfoCompatApi25Impl(InputContentInfo info) {
        this.info = info;
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getContentInfo() {
        return info;
    }
}
