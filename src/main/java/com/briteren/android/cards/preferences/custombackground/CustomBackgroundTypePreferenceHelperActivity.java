/*
 * Activity with no layout of its own. onCreate launches the system content picker for images.
 * onActivityResult then copies the picked content into a private file, stores the resulting
 * BackgroundMode's name under the key from EXTRA_PREFERENCE_KEY, and finishes. Request code 10033
 * ties the two methods together. Any other code, or a result other than OK, stores the theme
 * background colour.
 */
package com.briteren.android.cards.preferences.custombackground;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BackgroundMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
    Lets the user pick an image, copies it into the app's files directory and stores the
    resulting background type under the preference key passed in the launching intent.
*/
public class CustomBackgroundTypePreferenceHelperActivity extends AppCompatActivity
{
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The key comes from the intent that started this activity, not from the result, so
        // callers must supply EXTRA_PREFERENCE_KEY when launching it.
        String preferenceKey = getIntent().getStringExtra("EXTRA_PREFERENCE_KEY");
        BackgroundMode backgroundMode;

        if (requestCode == 10033
            && resultCode == Activity.RESULT_OK)
        {
            backgroundMode = BackgroundMode.USE_CUSTOM_IMAGE;

            Uri uri = data.getData();

            byte[] buffer = new byte[16384];
            InputStream inputStream;

            // FileOutputStream truncates, so each successful pick overwrites this same file and
            // only the latest image is kept.
            File customImageFile = new File(getFilesDir().getAbsolutePath(), "color_list_custom");
            OutputStream out;

            // A failed copy is printed and stores the theme colour, as a cancelled pick does.
            try
            {
                inputStream = getContentResolver().openInputStream(uri);
                out = new FileOutputStream(customImageFile);

                int read;

                while (true)
                {
                    // Copies in 16 KB chunks until read returns -1. A zero-length image yields an
                    // empty file and is still recorded as a custom image.
                    read = inputStream.read(buffer);

                    if (read == -1)
                        break;

                    // A write failure switches the mode to the theme colour but does not stop the
                    // loop; the remaining chunks are still read and written.
                    try
                    {
                        out.write(buffer, 0, read);
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                        backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
                    }
                }
                inputStream.close();
                out.close();
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            } catch (IOException e)
            {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            } catch (Exception e)
            {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            }
        }
        else
        {
            backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
        }

        SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes to disk synchronously before finish is called.
        mainPreferences.edit().putString(preferenceKey, backgroundMode.toString()).commit();

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setType("image/*");

        this.startActivityForResult(intent, 10033);
    }
}
