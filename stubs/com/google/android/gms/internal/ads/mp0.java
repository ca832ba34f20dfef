// Stand-in for androidx.core's FontsContractCompat.FontFamilyResult (a font provider's answer),
// under the merged name app.font.loading.FontLoader uses: C is the status, D the fonts found.
package com.google.android.gms.internal.ads;

public class mp0 {
    public final int C;
    public final Object D;

    public mp0(int status, Object fonts) {
        C = status;
        D = fonts;
    }
}
