/*
 * Hosts the settings screens. On first start it shows the main preferences fragment; each
 * sub-screen a preference asks for through onPreferenceStartFragment is stacked on the back stack.
 * The activity title is set per screen, saved in onSaveInstanceState and restored on recreation. A
 * BackStackTitleListener is attached to the fragment manager on every create.
 */
package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.pitch.PitchMainPreferencesFragment;
import com.briteren.android.pitch.R;

import dialogs.BackStackTitleListener;

import java.util.ArrayList;

public class MainPreferencesActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_toolbar_activity);

		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		// On recreation the fragment manager restores the fragments itself, so a new root is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.content_container, new PitchMainPreferencesFragment(), null);
			transaction.commit();
			setTitle(R.string.preference_screen_title);
		} else {
			setTitle(savedInstanceState.getCharSequence(ARG_TITLE));
		}

		FragmentManager fm = getSupportFragmentManager();
		BackStackTitleListener listener = new BackStackTitleListener(this);
		fm.addOnBackStackChangedListener(listener);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * The bundle key under which the current title survives recreation.
	 */
	private static final String ARG_TITLE = "ARG_TITLE";

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence(ARG_TITLE, getTitle());
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// Go back within the preference screens; close the activity when there is nothing to go back to.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		} else {
			finish();
			return true;
		}
	}

	@Override
	public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
		Bundle args = pref.getExtras();
		FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
		// The class named by the preference's fragment attribute is built through the manager's
		// factory, gets the preference's extras as arguments and the calling screen as its target.
		final Fragment fragment = factory.instantiate(getClassLoader(), pref.getFragment());
		fragment.setArguments(args);
		fragment.setTargetFragment(caller, 0);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.content_container, fragment, null);
		// add the transaction to the back stack
		transaction.addToBackStack(null);
		transaction.commit();

		// The tapped preference's title becomes the activity title; returning true tells the
		// library the navigation is handled.
		setTitle(pref.getTitle());
		return true;
	}
}
