// Stand-in for androidx.core's TypefaceCompat implementation (sTypefaceCompatImpl), as
// app.font.loading.FontLoader uses it.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public class TypefaceCompatImpl {
    public static final TypefaceCompatImpl impl = new TypefaceCompatImpl();

    /** The typeface from the font that best matches the style, or null when none loads. */
    public Typeface createTypeface(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
