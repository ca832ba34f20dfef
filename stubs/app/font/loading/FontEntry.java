// Stand-in for androidx.core's FontsContractCompat.FontInfo, under the name
// app.font.loading.FontLoader uses (statusCode = the result code).
package app.font.loading;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

public class FontEntry extends FontsContractCompat.FontInfo {
    public final int statusCode;

    public FontEntry(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        statusCode = resultCode;
    }
}
