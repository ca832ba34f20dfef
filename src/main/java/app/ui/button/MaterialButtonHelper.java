/*
 * Keeps a Material button's background settings and builds its drawable stack from them: a
 * RippleDrawable over an InsetDrawable around a two-layer LayerDrawable, with a stroke-only layer
 * under the tinted fill, and a white mask shape. updateBackground rebuilds the whole stack.
 * updateShapeAppearance and updateTint change the existing layers in place, finding them through
 * getShapeDrawable and getMaskLayer, so they do nothing before updateBackground has run.
 * updatePadding moves the insets and shifts the padding by the same amounts.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.briteren.android.pitch.R;

import shape.MaterialShapeDrawable;
import shape.MaterialShapeDrawableState;
import viewsupport.ViewRegistry;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public int elevation;
    public int strokeWidth;
    public int cornerRadius;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public MaterialShapeDrawable maskDrawable;
    public RippleDrawable rippleDrawable;
    /**
     * When true, the under layer's stroke uses colorSurface; otherwise its stroke color is 0,
     * fully transparent.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, updatePadding keeps the current background instead of rebuilding it.
     */
    public boolean backgroundOverwritten = false;

    public boolean checkable;
    public boolean toggleable = false;
    public boolean drawBorder = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearance;
    }

    public final Shapeable getMaskLayer() {
        // With three or more layers the mask is taken from index 2, with exactly two from index 1,
        // and with fewer there is none.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) rippleDrawable.getDrawable(2);
            }
            return (Shapeable) rippleDrawable.getDrawable(1);
        }
        return null;
    }


    public final MaterialShapeDrawable getShapeDrawable(boolean isBackground) {
        // Unwraps layer 0 (the inset) to the LayerDrawable: index 0 is the stroke-only under layer
        // and index 1 the fill. The casts assume the stack came from updateBackground.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!isBackground ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        // Each lookup returns null while no stack exists, so the new model is only stored until
        // the next rebuild.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskLayer() != null) {
            getMaskLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap weakHashMap = ViewRegistry.views;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int previousTop = insetTop;
        int previousBottom = insetBottom;
        insetBottom=bottom;
        insetTop = top;
        // only rebuild the background when it hasn't been overwritten
        if (!backgroundOverwritten) {
            updateBackground();
        }
        // Padding moves by the inset change so it tracks the background. For example, a top inset
        // going from 4 to 10 with top padding 12 gives 18.
        button.setPaddingRelative(paddingStart, paddingTop + top - previousTop, paddingEnd, paddingBottom + bottom - previousBottom);
    }

    public final void updateBackground() {
        MaterialShapeDrawable fillDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        fillDrawable.initializeElevationOverlay(button.getContext());
        // The tint list applies to the fill, and the tint mode is applied only when one is set.
        DrawableCompat.setTintList(fillDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(fillDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList=strokeColor;
        // Stroke width is written straight into the drawable state and followed by invalidateSelf.
        // The stroke color is replaced only when it is a different ColorStateList, and then
        // onStateChange re-evaluates it.
        fillDrawable.drawableState.strokeWidth=width;
        fillDrawable.invalidateSelf();
        MaterialShapeDrawableState fillDrawableState = fillDrawable.drawableState;
        if (fillDrawableState.strokeColor != colorStateList) {
            fillDrawableState.strokeColor =colorStateList;
            fillDrawable.onStateChange(fillDrawable.getState());
        }
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // Tint 0 makes this layer's fill transparent, so only its stroke can show.
        backgroundDrawable.setTint(0);
        float surfaceStrokeWidth = strokeWidth;
        int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        backgroundDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
        backgroundDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState backgroundState = backgroundDrawable.drawableState;
        if (backgroundState.strokeColor != surfaceColors) {
            backgroundState.strokeColor = surfaceColors;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        maskDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        DrawableCompat.setTint(maskDrawable, -1);
        // The ripple color is sanitized first. The content is the inset stack with the under layer
        // first, and the opaque white shape is the ripple mask.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{backgroundDrawable, fillDrawable}), insetLeft, insetTop, insetRight, insetBottom), maskDrawable);
        this.rippleDrawable = rippleDrawable;
        com.google.android.material.button.InternalBackground.set(button, rippleDrawable);
        // Elevation and the button's current drawable state are applied to the new fill after it
        // is installed.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(elevation);
            shapeDrawable.setState(button.getDrawableState());
        }
    }

    public final void updateTint() {
        // Reapplies stroke width and colors to the existing layers without rebuilding. The under
        // layer is touched only when the fill exists too.
        MaterialShapeDrawable fillDrawable = getShapeDrawable(false);
        MaterialShapeDrawable backgroundDrawable = getShapeDrawable(true);
        if (fillDrawable != null) {
            ColorStateList colorStateList=strokeColor;
            float width = strokeWidth;
            fillDrawable.drawableState.strokeWidth=width;
            fillDrawable.invalidateSelf();
            MaterialShapeDrawableState fillDrawableState = fillDrawable.drawableState;
            if (fillDrawableState.strokeColor != colorStateList) {
                fillDrawableState.strokeColor =colorStateList;
                fillDrawable.onStateChange(fillDrawable.getState());
            }
            if (backgroundDrawable != null) {
                float surfaceStrokeWidth = strokeWidth;
                int surfaceColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
                backgroundDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
                backgroundDrawable.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState backgroundState = backgroundDrawable.drawableState;
                if (backgroundState.strokeColor != surfaceColors) {
                    backgroundState.strokeColor = surfaceColors;
                    backgroundDrawable.onStateChange(backgroundDrawable.getState());
                }
            }
        }
    }
}
