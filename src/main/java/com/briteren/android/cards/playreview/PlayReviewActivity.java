/*
 * Hosts a screen that reviews a played game. onCreate sets up the toolbar layout. On a fresh
 * start, or when no fragment with the tag survived, it reads the review parcelable from the
 * launching intent and puts a PlayReviewFragment into the content container, handing it the whole
 * extras bundle as arguments. Without that parcelable it shows an error dialog that is given
 * finish as its callback. The back key, the home arrow and the exit menu item each close the
 * activity directly.
 */
package com.briteren.android.cards.playreview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.MessageDialog;
import com.briteren.android.pitch.R;

import play.review.PlayReviewFragment;

import app.ui.PitchBaseActivity;

public class PlayReviewActivity extends PitchBaseActivity {

	@Override
	public final String logTag() {
		return "PlayReviewActivity: ";
	}
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.common_toolbar_activity);
    	
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        updateTitleTextAlignment(toolbar);
        setSupportActionBar(toolbar);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        Fragment fr = getSupportFragmentManager().findFragmentByTag("PLAY_REVIEW_FRAGMENT_TAG");
        final boolean fragmentAlive = fr != null;
        // The fragment is created only on first launch or when restoring brought back no tagged
        // fragment; otherwise the restored fragment is kept, so two copies never share the
        // container.
        if (savedInstanceState == null || !fragmentAlive) {
	        // get arguments from intent
	        Intent intent = getIntent();
	        Bundle bundle;
	        Parcelable gameReviewData = null;
	        if (intent != null && (bundle = intent.getExtras()) != null) {
	        	gameReviewData = bundle.getParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA");
	        }
	        // The parcelable is only checked for presence; the fragment receives every extra, not
	        // just this entry.
	        if (gameReviewData != null) {
	        	Bundle args = getIntent().getExtras();
	        	Fragment fragment = new PlayReviewFragment();
	        	fragment.setArguments(args);
	        	FragmentManager fm = getSupportFragmentManager();
	        	// commitAllowingStateLoss lets the replace go through even after state was saved,
	        	// at the cost of the transaction not being in that saved state.
	        	fm.beginTransaction().replace(R.id.content_container, fragment, "PLAY_REVIEW_FRAGMENT_TAG")
	        	        .commitAllowingStateLoss();
	        } else {
	        	showFileFormatErrorDialog();
	        }
        }
    }

	private void showFileFormatErrorDialog() {
		// this::finish is the dialog's callback, so the screen closes instead of staying empty.
		new MessageDialog(this, R.string.generic_file_parse_error, this::finish).show();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back is consumed here and finishes the activity rather than reaching the fragment or any
	    // back stack.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the play review menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.play_review_activity, menu);
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
		    // Home falls through to the exit item, so the up arrow and exit both just finish.
		    case android.R.id.home:
	        case R.id.action_exit:
	        	finish();
		        return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
