package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;

import com.briteren.android.pitch.R;

import java.util.Arrays;

import prefs.PreferenceRowHolder;

import styleable.ImageListAttributes;

/**
 * imageNames runs parallel to the entry values by index, so both arrays must list items in the
 * same order.
 */
public class ImageListPreference extends ListPreference {
	
	public String[] imageNames;

	public ImageListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		loadImageNames(context, attrs);
	}

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadImageNames(context, attrs);
	}

	public ImageListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		loadImageNames(context, attrs);
	}

	public final void loadImageNames(Context context, final AttributeSet attrs) {
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				ImageListAttributes.STYLEABLE,
				0, 0);
		
		CharSequence[] imgList;
		try {
			// The text array is read before the TypedArray is recycled. The finally block recycles
			// it even if the read throws. The styled attribute must supply the array.
			imgList = a.getTextArray(0);
		} finally {
		    a.recycle();
		}

		imageNames = new String[imgList.length];
		for (int i=0; i<imgList.length; i++) {
			imageNames[i] = imgList[i].toString();
		}

		f0 = R.layout.image_list_preference_widget_layout;
		if (b0) {
			b0 = false;
			i();
		}
	}

	@Override
	public final void m(PreferenceRowHolder holder) {
		super.m(holder);

		final String value = v0;

		final ImageView imageView = (ImageView) holder.findViewById(R.id.image);
		final Context context = imageView.getContext();
		final Resources resources = context.getResources();

		// An unknown or null value falls back to the first image. For example, with values [a, b,
		// c], "b" picks imageNames[1]. getIdentifier returns 0 when no drawable has that name.
		final int valueIdx = Arrays.asList(u0).indexOf(value);
		final String imageName = imageNames[valueIdx != -1 ? valueIdx : 0];

		final int drawableId = resources.getIdentifier(imageName, "drawable", context.getPackageName());

		imageView.setImageResource(drawableId);
	}

}
