/*
 * A text view that also applies the line height from a text appearance when one is set after
 * creation. It does this only when the theme's line-height flag is on, which is the default when
 * the flag is absent. It tries the framework attribute first, then the app attribute.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

import com.briteren.android.pitch.R;

public final class LineHeightTextView extends AppCompatTextView {
  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
      // android:lineHeight is tried before the app's lineHeight, and the first non-negative size wins.
      int lineHeight = resolveDimensionPixelSize(getContext(), appearance,
          R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
      appearance.recycle();
      // The -1 result from resolveDimensionPixelSize means neither attribute gave a size, and the
      // current line height is kept.
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }

  /**
   * Returns the first non-negative pixel size among the given indices, or -1 if none has one. For
   * example, if the first index gives -1 and the second gives 20, the result is 20.
   */
  public static int resolveDimensionPixelSize(Context context, TypedArray attributes, int... indices) {
    int length = indices.length;
    int resolvedDimension = -1;
    // The loop stops as soon as a size is found, so later indices are never read.
    for (int i = 0; i < length && resolvedDimension < 0; i++) {
      int index = indices[i];
      TypedValue value = new TypedValue();
      if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
        // The value points to a theme attribute, so resolve it against the theme.
        TypedArray themeValues = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        resolvedDimension = themeValues.getDimensionPixelSize(0, -1);
        themeValues.recycle();
      } else {
        resolvedDimension = attributes.getDimensionPixelSize(index, -1);
      }
    }
    return resolvedDimension;
  }
}
