/*
 * Provides a list preference for the theme colour that shows a coloured swatch beside its title.
 * Every constructor calls setupWidgetLayout. On each bind the persisted theme name is mapped
 * through getThemeDrawableRes to its rectangle drawable. AbstractSettingsFragment opens a
 * ColorListDialogFragment for this type.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;

import com.briteren.android.pitch.R;

import androidx.preference.PreferenceViewHolder;

import app.ui.Theme;

public class ColorListPreference extends ListPreference {

	public ColorListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setupWidgetLayout();
	}

	public ColorListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWidgetLayout();
	}

	public ColorListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		// The three-argument form passes 0 as the default style resource.
		super(context, attrs, defStyleAttr, 0);
		setupWidgetLayout();
	}

	/**
	 * Called from every constructor, so each instance gets the swatch widget layout and the
	 * simple summary provider.
	 */
	public final void setupWidgetLayout() {
		setWidgetLayoutResource(R.layout.color_list_preference_widget);
		setIconSpaceReserved(false);
		setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
	}

    /**
     * Each Theme constant listed has its own rectangle drawable; a constant without a case throws
     * IllegalStateException, so a new theme needs an entry here.
     */
    public static int getThemeDrawableRes(Theme theme) {
		switch (theme) {
		case GREEN_THEME:
			return R.drawable.color_list_preference_green_theme_rectangle;
		case BROWN_GREEN_THEME:
			return R.drawable.color_list_preference_brown_green_theme_rectangle;
		case BROWN_THEME:
			return R.drawable.color_list_preference_brown_theme_rectangle;
		case BROWN_RED_THEME:
			return R.drawable.color_list_preference_brown_red_theme_rectangle;
		case PURPLE_RED_THEME:
			return R.drawable.color_list_preference_purple_red_theme_rectangle;
		case PURPLE_THEME:
			return R.drawable.color_list_preference_purple_theme_rectangle;
		case BLUE_PURPLE_THEME:
			return R.drawable.color_list_preference_blue_purple_theme_rectangle;
		case PURPLE_BLUE_THEME:
			return R.drawable.color_list_preference_purple_blue_theme_rectangle;
		case BLUE_THEME:
			return R.drawable.color_list_preference_blue_theme_rectangle;
		case BLUE_GREEN_THEME:
			return R.drawable.color_list_preference_blue_green_theme_rectangle;
		case BLACK_THEME:
			return R.drawable.color_list_preference_black_theme_rectangle;
		case DARK_BROWN_THEME:
			return R.drawable.color_list_preference_dark_brown_theme_rectangle;
		case TEAL_THEME:
			return R.drawable.color_list_preference_teal_theme_rectangle;
		case INDIGO_THEME:
			return R.drawable.color_list_preference_indigo_theme_rectangle;
		default:
			throw new IllegalStateException();
		}
    }	

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		// The view comes from the widget layout set in setupWidgetLayout.
		final ImageView imageView = (ImageView) holder.findViewById(R.id.widget_square);
		// The stored string is read directly; nothing stored shows the green theme, and a stored
		// name that is not a Theme constant makes valueOf throw IllegalArgumentException.
		final String colorName = getPersistedString(null);
		final int drawableId = getThemeDrawableRes(colorName == null ? Theme.GREEN_THEME : Theme.valueOf(colorName));

		imageView.setImageResource(drawableId);
	}

}
