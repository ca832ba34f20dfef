package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.briteren.android.pitch.PitchMainPreferencesFragment;
import com.briteren.android.pitch.R;

import app.widget.BaseActivity;

import dialogs.BackStackTitleListener;

import java.util.ArrayList;

import prefs.PreferenceListFragment;
import prefs.PreferenceStartFragmentCallback;

/**
 * Hosts the preference screens and nests sub-screens on the back stack. The toolbar title is kept
 * across recreation.
 */
public class MainPreferencesActivity extends BaseActivity implements PreferenceStartFragmentCallback {

	public static final int defaultFlag;

	static {
		defaultFlag = 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_toolbar_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		// The root fragment is added only on first creation. After recreation the saved title is
		// restored instead.
		if (savedInstanceState == null) {
			FragmentManager fm = T.getSupportFragmentManager();
			BackStackRecord transaction = new BackStackRecord(fm);
			transaction.h(R.id.content_container, new PitchMainPreferencesFragment(), null);
			transaction.d(false);
			setTitle(R.string.preference_screen_title);
		} else {
			setTitle(savedInstanceState.getCharSequence(ARG_TITLE));
		}

		FragmentManager fm = T.getSupportFragmentManager();
		// The listener is registered on every create, including after recreation.
		BackStackTitleListener listener = new BackStackTitleListener(this);
		if (fm.l == null) {
			fm.l = new ArrayList<>();
		}
		fm.l.add(listener);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private static final String ARG_TITLE = "ARG_TITLE";

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate, so the title of the screen on show survives recreation.
		outState.putCharSequence(ARG_TITLE, getTitle());
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// Go back within the preference screens; close the activity when there is nothing to go back to.
		if (T.getSupportFragmentManager().N(-1, defaultFlag)) {
			return true;
		} else {
			finish();
			return true;
		}
	}

	@Override
	public final void startPreferenceFragment(PreferenceListFragment caller, Preference pref) {
		// The bundle is created on demand, so the new fragment always gets non-null arguments,
		// shared with the preference.
		if (pref.O == null) {
			pref.O = new Bundle();
		}
		Bundle args = pref.O;
		FragmentFactory factory = T.getSupportFragmentManager().E();
		getClassLoader();
		final Fragment fragment = factory.a(pref.N);
		fragment.Z(args);
		fragment.a0(caller);

		FragmentManager fm = T.getSupportFragmentManager();
		BackStackRecord transaction = new BackStackRecord(fm);
		transaction.h(R.id.content_container, fragment, null);
		// add the transaction to the back stack
		if (!transaction.h) {
			throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
		}
		transaction.g = true;
		transaction.i = null;
		transaction.d(false);

		// The title follows the opened preference. onSaveInstanceState carries it across
		// recreation.
		setTitle(pref.g());
	}
}
