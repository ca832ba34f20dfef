// Stand-in for androidx.core's FontsContractCompat.FontFamilyResult (a font provider's answer),
// as app.font.loading.FontLoader reads it: the status and the fonts found.
package app.font.loading;

public class FontFamilyResult {
    public final int statusCode;
    public final Object fonts;

    public FontFamilyResult(int status, Object fonts) {
        statusCode = status;
        this.fonts = fonts;
    }
}
