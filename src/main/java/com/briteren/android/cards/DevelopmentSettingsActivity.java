/*
 * Shows the development preference screen inside the shared toolbar layout. onCreate makes the
 * toolbar the action bar and puts a MySettingsFragment into the content container. That fragment
 * builds its preference items from the development preferences XML resource.
 */
package com.briteren.android.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.pitch.R;

/**
 * Activity that shows the development settings.
 */
public class DevelopmentSettingsActivity extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MySettingsFragment settings = new MySettingsFragment();
        // The transaction runs on every onCreate, including after recreation, so a fresh fragment
        // replaces whatever the container held.
        transaction.replace(R.id.content_container, settings, null);
        transaction.commit();
    }

    /**
     * This fragment adds the preference items to the UI.
     */
    public static class MySettingsFragment extends PreferenceFragmentCompat
    {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(R.xml.development_preferences, rootKey);
        }
    }
}
