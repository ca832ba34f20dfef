/*
 * Builds the claim outcome prompt from the fragment arguments. ACCEPTED and REJECTED show the
 * basic group with a fixed second line. WILL_TAKE_THE_REST hides that group and shows the detailed
 * one, whose first line names the claiming player. The caller must put a ClaimResponse under
 * ARG_PROMPT_TYPE and, for the detailed case, a seat index under ARG_CLAIM_PLAYER_INDEX. The
 * continue button gets its click listener after the switch, whichever case ran.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import cards.bridge.Seat;

public class ClaimResultFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    private static final String ARG_PROMPT_TYPE = "ARG_PROMPT_TYPE";
    private static final String ARG_CLAIM_PLAYER_INDEX = "ARG_CLAIM_PLAYER_INDEX";

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.claim_result_prompt, container, false);
        Bundle arguments = getArguments();

        // A missing prompt type gives null here, and switching on null throws a
        // NullPointerException, so the arguments must always carry it.
        ClaimResponse promptType = (ClaimResponse) arguments.getSerializable(ARG_PROMPT_TYPE);
        GameSettings settings = PitchApplication.settings;
        // Bundle.getInt yields 0 when the key is absent. Only the WILL_TAKE_THE_REST branch reads
        // this index, turning it into a seat through Seat.get.
        int playerIndex = arguments.getInt(ARG_CLAIM_PLAYER_INDEX);

        // There is no default branch, so any other response leaves both groups with the visibility
        // the layout declares.
        switch (promptType) {
            case ACCEPTED: {
                view.findViewById(R.id.claim_result_prompt_basic).setVisibility(View.VISIBLE);
                view.findViewById(R.id.claim_result_prompt_detailed).setVisibility(View.GONE);
                TextView lineTwo = view.findViewById(R.id.claim_result_prompt_line_two);
                lineTwo.setText(R.string.claim_accepted);
                break;
            }
            case REJECTED: {
                view.findViewById(R.id.claim_result_prompt_basic).setVisibility(View.VISIBLE);
                view.findViewById(R.id.claim_result_prompt_detailed).setVisibility(View.GONE);
                TextView lineTwo = view.findViewById(R.id.claim_result_prompt_line_two);
                lineTwo.setText(R.string.claim_rejected);
                break;
            }
            case WILL_TAKE_THE_REST: {
                view.findViewById(R.id.claim_result_prompt_basic).setVisibility(View.GONE);
                view.findViewById(R.id.claim_result_prompt_detailed).setVisibility(View.VISIBLE);

                String text = view.getContext().getString(
                        R.string.claim_result_player_will,
                        settings.getPlayerName(Seat.get(playerIndex))
                    );
                TextView lineOne = view.findViewById(R.id.claim_result_prompt_detailed_line_one);
                lineOne.setText(text);
                break;
            }
        }
        view.findViewById(R.id.claim_result_prompt_continue)
                .setOnClickListener(new com.google.android.material.datepicker.PromptClickListener(4, this));
        return view;
    }

}
