/*
 * Wraps an input connection so that content committed by a keyboard is first offered to the host
 * view through the AndroidX receive-content path, and reaches the wrapped connection only when the
 * view leaves some of it unconsumed. The host callback's target must be that view. When the
 * keyboard sets the read-permission flag, the permission is requested before delivery, and the
 * content info is added to a copy of the extras.
 */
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

    /**
     * Its target is cast to View in commitContent, so the callback passed in must hold the
     * receiving view.
     */
    public final DispatchingCallback host;

    public CommitContentConnection(InputConnection target, DispatchingCallback host) {
        // Passing false marks the wrapper as not mutable, so the wrapped connection stays the one
        // given here.
        super(target, false);
        this.host = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle extras) {
        IndexedHolder description = inputContentInfo == null ? null : new IndexedHolder(8,
                new InputContentInfoCompatApi25Impl(inputContentInfo));
        View view = (View) this.host.target;
        Bundle contentExtras;
        // When bit 1 is set, the read permission is requested first. If that throws, the content
        // is handed to the wrapped connection unchanged.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoSource) description.value).requestPermission();
            } catch (Exception e) {
                return super.commitContent(inputContentInfo, flags, extras);
            }
            Parcelable linkUri = (Parcelable) ((ContentInfoSource) description.value).getContentInfo();
            // The extras are copied so that adding the content info leaves the caller's bundle
            // unchanged.
            contentExtras = extras == null ? new Bundle() : new Bundle(extras);
            contentExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        } else {
            contentExtras = extras;
        }

        ClipData clip = new ClipData(((ContentInfoSource) description.value).getDescription(),
                new ClipData.Item(((ContentInfoSource) description.value).getContentUri()));

        ContentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clip, 2);
        } else {
            builder = new LegacyContentBuilder(clip, 2);
        }

        builder.setLinkUri(((ContentInfoSource) description.value).getLinkUri());
        builder.setExtras(contentExtras);
        // performReceiveContent returns the part the view did not consume, and null means it took
        // everything, so true is returned without calling the wrapped connection.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
                || super.commitContent(inputContentInfo, flags, extras);
    }

    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        return super.performPrivateCommand(action, data);
    }
}
