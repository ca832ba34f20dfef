// Stand-in for the package access Material's own MaterialButtonHelper has (it lives in this
// package there): app.ui.button.MaterialButtonHelper, a copy of it outside the package, sets the
// button's background through here.
package com.google.android.material.button;

import android.graphics.drawable.Drawable;

public final class InternalBackground {
    /** Sets the background without MaterialButton counting it as overwritten by the app. */
    public static void set(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
