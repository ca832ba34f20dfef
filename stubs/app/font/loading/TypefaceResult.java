// Stand-in for androidx.core's FontRequestWorker.TypefaceResult, under the name
// app.font.loading.FontLoader uses: a typeface, or the code of why none was loaded.
package app.font.loading;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        result = 0;
    }

    public TypefaceResult(int result) {
        typeface = null;
        this.result = result;
    }
}
