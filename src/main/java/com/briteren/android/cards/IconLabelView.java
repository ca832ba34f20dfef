/*
 * A frame view inflated from a layout that holds an image above a text label. The constructor
 * reads the optional label and image from XML attributes, and each size change rescales the text
 * to the view's width.
 */
package com.briteren.android.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PostedStep;

import com.briteren.android.pitch.R;


/**
 * A class that manages the view and controller for an icon displayed above a text label.
 */

public class IconLabelView extends FrameLayout
{
    public ImageView imageView;
    public TextView textView;

    public IconLabelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(getContext(), R.layout.icon_label_view, this);
        if (attrs == null)
        {
            // Without attributes this returns before imageView and textView are looked up, leaving
            // both fields null.
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconLabelView, 0, 0);
        String backLabel = null;
        Drawable backImage = null;
        try
        {
            // Index 1 holds the label and index 0 the image, following the attribute order of
            // R.styleable.IconLabelView.
            backLabel = a.getString(R.styleable.IconLabelView_iconLabel);
            backImage = a.getDrawable(R.styleable.IconLabelView_iconImage);
        }
        finally
        {
            // recycle runs in finally so the TypedArray goes back to the pool even if reading an
            // attribute throws.
            a.recycle();
        }
        imageView = findViewById(R.id.icon_label_image_view);
        textView = findViewById(R.id.icon_label_text_view);
        setText(backLabel);
        setImageDrawable(backImage);
    }

    public void setImageDrawable(Drawable drawable)
    {
        imageView.setImageDrawable(drawable);
    }

    public void setText(String text)
    {
        textView.setText(text);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // resize the text
        float textSize = (float)(w * .199);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.post(new PostedStep(18, this));
    }
}
