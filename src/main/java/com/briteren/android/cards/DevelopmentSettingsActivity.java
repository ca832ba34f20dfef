package com.briteren.android.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.briteren.android.pitch.R;

import app.widget.n_2;

import e1.s_2;

/**
 * Activity that shows the development settings.
 */
public class DevelopmentSettingsActivity extends n_2
{
    /**
     * Builds a settings screen in the shared toolbar layout, with the development preferences
     * filling the content container.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        w(toolbar);
        FragmentManager fragmentManager = T.u();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        MySettingsFragment settings = new MySettingsFragment();
        transaction.h(R.id.content_container, settings, null);
        transaction.d(false);
    }

    /**
     * This fragment adds the preference items to the UI.
     */
    public static class MySettingsFragment extends s_2
    {
        @Override
        public final void d0(String rootKey)
        {
            // The preference items come only from the development_preferences XML resource.
            f0(R.xml.development_preferences, rootKey);
        }
    }
}
