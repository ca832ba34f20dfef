/*
 * Shows a prompt of two text lines, an optional info line and an optional continue button, each
 * given as a string resource id. onCreate reads the ids from the arguments. onCreateView finds the
 * views and wires the button to a ContinueClickListener. onSaveInstanceState and
 * onViewStateRestored carry the ids across recreation. updateViews pushes the current ids into the
 * views, so it needs onCreateView to have run first.
 */
package app.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.R;

public class SelectCardsPromptFragment extends Fragment {
    private static final String ARG_LINE1 = "ARG_LINE1";
    private static final String ARG_LINE2 = "ARG_LINE2";
    private static final String ARG_INFO = "ARG_INFO";
    private static final String ARG_BUTTON = "ARG_BUTTON";
    private static final String STATE_LINE1 = "STATE_LINE1";
    private static final String STATE_LINE2 = "STATE_LINE2";
    private static final String STATE_INFO = "STATE_INFO";
    private static final String STATE_BUTTON = "STATE_BUTTON";
    public int line1Text;
    public int line2Text;
    public int infoText;
    public int buttonText;
    public TextView line1View;
    public TextView line2View;
    public TextView infoView;
    public TextView continueButton;

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so the ids read in onCreate stay as they are.
        if (savedInstanceState != null) {
            line1Text = savedInstanceState.getInt(STATE_LINE1);
            line2Text = savedInstanceState.getInt(STATE_LINE2);
            infoText = savedInstanceState.getInt(STATE_INFO);
            buttonText = savedInstanceState.getInt(STATE_BUTTON);
            updateViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before creation, or this throws on null. A missing key reads as 0,
        // not -1, so it does not hide its view.
        Bundle arguments = getArguments();
        line1Text = arguments.getInt(ARG_LINE1);
        line2Text = arguments.getInt(ARG_LINE2);
        infoText = arguments.getInt(ARG_INFO);
        buttonText = arguments.getInt(ARG_BUTTON);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.select_cards_prompt, container, false);
        line1View = contentView.findViewById(R.id.select_cards_prompt_line_one);
        line2View = contentView.findViewById(R.id.select_cards_prompt_line_two);
        infoView = contentView.findViewById(R.id.select_cards_prompt_info);
        continueButton = contentView.findViewById(R.id.select_cards_prompt_continue);

        // The listener checks buttonText at click time, so a button whose id is -1 does nothing
        // when clicked.
        continueButton.setOnClickListener(new ContinueClickListener(this));

        updateViews();
        return contentView;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // On recreation, onCreate reads the arguments again, and then these saved ids override
        // them in onViewStateRestored.
        state.putInt(STATE_LINE1, line1Text);
        state.putInt(STATE_LINE2, line2Text);
        state.putInt(STATE_INFO, infoText);
        state.putInt(STATE_BUTTON, buttonText);
    }

    // A text resource of -1 hides the matching view
    public final void updateViews() {
        // Both main lines are always shown; only the info line and the button honour -1.
        line1View.setText(line1Text);

        line2View.setText(line2Text);

        if (infoText != -1) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(infoText);
        } else {
            // INVISIBLE keeps the space the view takes, so the layout around it doesn't shift.
            infoView.setVisibility(View.INVISIBLE);
        }

        if (buttonText != -1) {
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setText(buttonText);
        } else {
            continueButton.setVisibility(View.INVISIBLE);
        }
    }
}
