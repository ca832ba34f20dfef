/*
 * Inflates the pass-received prompt and gives its continue button a PromptClickListener built with
 * kind 7 and this fragment. That listener decides what the click does.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.R;

/// Displays the prompt shown after passed cards were received.
public class PassReceivedFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pass_received_prompt, container, false);

        view.findViewById(R.id.pass_received_prompt_continue).setOnClickListener(
                new com.google.android.material.datepicker.PromptClickListener(7, this));

        return view;
    }
}
