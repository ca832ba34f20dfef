// Stand-in for androidx.core's FontProvider, under the name app.font.loading.FontLoader uses: asks
// the font provider for the fonts of a request.
package app.font.loading;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Fetches a request's fonts into FontEntry copies; unlike androidx's FontProvider, it takes no
 * cancellation signal.
 */
public final class FontProvider {
    public static FontFamilyResult query(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        FontEntry[] entries = null;
        if (fonts != null) {
            entries = new FontEntry[fonts.length];
            for (int i = 0; i < fonts.length; i++) {
                FontsContractCompat.FontInfo font = fonts[i];
                entries[i] = new FontEntry(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(),
                        font.getResultCode());
            }
        }
        return new FontFamilyResult(result.getStatusCode(), entries);
    }
}
