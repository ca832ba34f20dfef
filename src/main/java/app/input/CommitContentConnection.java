package app.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

import app.widget.InputContentInfoCompatApi25Impl;

import compat.ContentBuilder;
import compat.LegacyContentBuilder;
import compat.PlatformContentBuilder;

import holders.IndexedHolder;

/** Input connection that passes content committed by the keyboard on to the host view. */
public final class CommitContentConnection extends InputConnectionWrapper {

    public final DispatchingCallback host;

    public CommitContentConnection(InputConnection target, DispatchingCallback host) {
        // Passing false makes the wrapper non-mutable, so its target cannot be replaced later.
        super(target, false);
        this.host = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle extras) {
        IndexedHolder description = inputContentInfo == null ? null : new IndexedHolder(8,
                new InputContentInfoCompatApi25Impl(inputContentInfo));
        // The host callback's target must be a View; it receives the committed content.
        View host = (View) this.host.target;
        Bundle extras1;
        // When bit 1 is set, the read permission is requested first. If that throws, the content
        // is handed to the wrapped connection unchanged.
        if ((flags & 1) != 0) {
            try {
                ((ContentInfoSource) description.value).requestPermission();
            } catch (Exception e) {
                return super.commitContent(inputContentInfo, flags, extras);
            }
            Parcelable linkUri = (Parcelable) ((ContentInfoSource) description.value).getContentInfo();
            // The caller's extras are copied, not modified, before the content info is added.
            extras1 = extras == null ? new Bundle() : new Bundle(extras);
            extras1.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        } else {
            extras1 = extras;
        }

        ClipData cClip = new ClipData(((ContentInfoSource) description.value).getDescription(),
                new ClipData.Item(((ContentInfoSource) description.value).getContentUri()));

        ContentBuilder builderC;
        // From SDK 31 on, the platform builder is used; older versions use the legacy one.
        if (Build.VERSION.SDK_INT >= 31) {
            builderC = new PlatformContentBuilder(cClip, 2);
        } else {
            builderC = new LegacyContentBuilder(cClip, 2);
        }

        builderC.setLinkUri(((ContentInfoSource) description.value).getLinkUri());
        builderC.setExtras(extras1);
        // Returns true when the view consumes all the content (no remainder). Otherwise the
        // wrapped connection gets the original arguments.
        return ViewCompat.performReceiveContent(host, builderC.build()) == null
                || super.commitContent(inputContentInfo, flags, extras);
    }

    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        return super.performPrivateCommand(action, data);
    }
}
