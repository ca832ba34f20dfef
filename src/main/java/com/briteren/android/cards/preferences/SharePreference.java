/*
 * When tapped, this preference logs an analytics event and opens the system share chooser with a
 * plain-text subject and message. Both texts name the app, and the message carries its store link.
 * The share texts are built once from string resources in loadAttributes, which every constructor
 * calls. Title and summary are formatted from resources on every call, so any XML title or summary
 * is not shown.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

import analytics.Analytics;

import com.briteren.android.pitch.R;

public class SharePreference extends Preference
{
    public String extraSubject = null;
    public String extraText = null;
    public String chooserTitle = "";

    public SharePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.loadAttributes(attrs);
    }

    public SharePreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);
        this.loadAttributes(attrs);
    }

    public SharePreference(Context context)
    {
        super(context, null);
        // With a null AttributeSet, loadAttributes leaves extraSubject and extraText null. A share
        // started from this constructor then sends null extras under the default empty chooser
        // title.
        this.loadAttributes(null);
    }

    public final void loadAttributes(AttributeSet attrs)
    {
        if (attrs != null)
        {
            Context context = this.getContext();
            String appName = context.getString(R.string.app_name);

            String storeLink = context.getString(R.string.store_app_browser_market_link);

            this.extraSubject = context.getString(R.string.preference_share_extra_subject, appName);
            this.extraText = context.getString(R.string.preference_share_extra_text, appName,
                storeLink);
            this.chooserTitle = context.getString(R.string.preference_share_chooser_title, appName);
        }

        // Keeps chooserTitle non-null for createChooser, whichever path set it.
        this.chooserTitle = this.chooserTitle == null ? "" : this.chooserTitle;
    }

    @Override
    public final CharSequence getSummary()
    {
        Context context = this.getContext();
        String appName = context.getString(R.string.app_name);
        return context.getString(R.string.preference_share_summary, appName);
    }

    @Override
    public final CharSequence getTitle()
    {
        Context context = this.getContext();
        String appName = context.getString(R.string.app_name);
        return context.getString(R.string.preference_share_title, appName);
    }

    @Override
    protected final void onClick()
    {
        Analytics.getInstance().logEvent("menu_share_preference");

        Intent shareIntent = new Intent();

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.extraSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.extraText);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // createChooser wraps the ACTION_SEND intent, so the user picks the receiving app each
        // time, with chooserTitle as the heading.
        Intent chooser = Intent.createChooser(shareIntent, this.chooserTitle);
        Context context = this.getContext();
        context.startActivity(chooser);
    }
}
