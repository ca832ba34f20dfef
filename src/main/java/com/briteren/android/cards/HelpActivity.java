/*
 * Displays an HTML raw resource in a WebView placed in the toolbar layout's content container,
 * with the resource id taken from the launching intent's extras. onCreate builds the view, reads
 * the whole resource into memory and loads it as a string, and the up arrow closes the screen.
 */
package com.briteren.android.cards;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.briteren.android.pitch.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity for showing an HTML raw resource in a webview.
 */
public class HelpActivity extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView web;
        try
        {
            web = new WebView(this);
        }
        catch (Resources.NotFoundException e)
        {
            web = new WebView(getApplicationContext());
        }
        ((ViewGroup) findViewById(R.id.content_container)).addView(web);
        Bundle extras = getIntent().getExtras();
        if (extras == null)
        {
            // Without extras there is no resource id, so the activity closes right after the empty
            // WebView was added.
            finish();
            return;
        }
        // getInt yields 0 when the HTML_RESOURCE_ID key is absent from the extras.
        int id = extras.getInt("HTML_RESOURCE_ID");

        InputStream inputStream = getResources().openRawResource(id);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try
        {
            // read returns -1 at the end of the stream, and each pass appends only the len bytes
            // actually read into buf.
            while ((len = inputStream.read(buf)) != -1)
            {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        }
        catch (IOException e)
        {
        }
        // If an IOException interrupts the copy, the bytes copied before it are still shown.
        String html = outputStream.toString();
        // The asset base URL makes relative links and images in the HTML resolve against the app's
        // assets folder.
        web.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
               finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
