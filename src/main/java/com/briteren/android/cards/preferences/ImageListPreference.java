/*
 * Provides a list preference that shows a preview image beside its title. Drawable names come from
 * the custom imageList attribute in the XML, one per entry value and in the same order. At bind
 * time the image for the current value is looked up by name among the app's drawables.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;

import com.briteren.android.pitch.R;

import java.util.Arrays;

import androidx.preference.PreferenceViewHolder;

public class ImageListPreference extends ListPreference {
	
	/**
	 * The array is indexed in parallel with the entry values.
	 */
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
				R.styleable.ImageListPreference,
				0, 0);
		
		CharSequence[] imgList;
		// recycle sits in finally so the TypedArray is returned even if reading fails. A missing
		// imageList attribute leaves imgList null, and the loop setup below then throws.
		try {
			imgList = a.getTextArray(R.styleable.ImageListPreference_imageList);
		} finally {
		    a.recycle();
		}

		imageNames = new String[imgList.length];
		for (int i=0; i<imgList.length; i++) {
			imageNames[i] = imgList[i].toString();
		}

		setWidgetLayoutResource(R.layout.image_list_preference_widget_layout);
		setIconSpaceReserved(false);
	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		final String value = getValue();

		final ImageView imageView = (ImageView) holder.findViewById(R.id.image);
		final Context context = imageView.getContext();
		final Resources resources = context.getResources();

		final int valueIdx = Arrays.asList(getEntryValues()).indexOf(value);
		// A value absent from the entry values, or unset, falls back to the first image. For
		// example, values [a, b] with value "c" give index -1 and image 0.
		final String imageName = imageNames[valueIdx != -1 ? valueIdx : 0];

		// getIdentifier returns 0 when no drawable has that name.
		final int drawableId = resources.getIdentifier(imageName, "drawable", context.getPackageName());

		imageView.setImageResource(drawableId);
	}

}
