// Stand-in for androidx.core's TypefaceCompat and its implementation (sTypefaceCompatImpl), under
// the names app.font.loading.FontLoader uses.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public class EnumReader {
    public static final EnumReader impl = new EnumReader();

    /** The typeface from the font that best matches the style, or null when none loads. */
    public Typeface createTypeface(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
