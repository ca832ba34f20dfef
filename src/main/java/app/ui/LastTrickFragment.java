/*
 * Shows a prompt for stepping through the tricks passed in its arguments, starting at the most
 * recent one. onCreate reads the trick list and sets both indices to the last position;
 * onCreateView wires the done, trick and arrow listeners and draws the first trick. The arrow
 * listeners move currentIndex and call showTrick, which redraws the trick and hides each arrow at
 * its end of the list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.pitch.R;

import cards.bridge.Trick;

import java.util.List;

public class LastTrickFragment extends androidx.fragment.app.Fragment {

    public static final int NO_INDEX = 0;
    public List tricks;
    public int currentIndex;
    public int lastIndex;
    public boolean swapWithPartner;

//region Lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        tricks = (List) arguments.getSerializable("ARG_TRICKS");
        swapWithPartner = arguments.getBoolean("ARG_SWAP_POSITION_WITH_PARTNER");
        // With an empty list lastIndex becomes -1, and the first showTrick call then fails on
        // tricks.get(-1).
        lastIndex = tricks.size() - 1;
        // Starting at lastIndex opens the prompt on the newest trick.
        currentIndex = lastIndex;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.last_trick_prompt, container, false);

        // One listener serves both the root view and the done button, so tapping anywhere outside
        // the other controls acts like pressing done.
        com.google.android.material.datepicker.PromptClickListener doneClickListener = new com.google.android.material.datepicker.PromptClickListener(5, this);
        view.setOnClickListener(doneClickListener);

        View doneButton = view.findViewById(R.id.last_trick_prompt_done_button);
        doneButton.setOnClickListener(doneClickListener);

        // Without a listener on the trick view, a tap on the trick would fall through to the root
        // view's done listener.
        View.OnClickListener tricksClickListener = new TrickClickListener();
        View trickView = view.findViewById(R.id.last_trick_prompt_trick);
        trickView.setOnClickListener(tricksClickListener);

        View backwardButton = view.findViewById(R.id.last_trick_prompt_backward_button);
        // Direction 0 steps back and 1 steps forward; both listeners share the root view so
        // showTrick can find the trick and arrows under it.
        backwardButton.setOnClickListener(new TrickNavigationListener(this, view, 0));

        View forwardButton = view.findViewById(R.id.last_trick_prompt_forward_button);
        forwardButton.setOnClickListener(new TrickNavigationListener(this, view, 1));

        // Draws the starting trick and sets the arrow visibility before the view is returned.
        showTrick(view);
        return view;
    }
//endregion

//region Implementation

    /**
     * Shows the trick at the {@link #currentIndex} slot.
     *
     * @param view View of Fragment.
     */
    public final void showTrick(View view) {

        TrickLayout trickView = view.findViewById(R.id.last_trick_prompt_trick);
        Bundle arguments = getArguments();
        Trick trick = (Trick) tricks.get(currentIndex);
        int adjust = swapWithPartner ? 2 : 0;
        // The seat offset is 2 when the player swaps position with the partner and 0 otherwise;
        // the player's own index comes from the arguments.
        trickView.setTrick(trick, false, adjust, arguments.getInt("ARG_MY_PLAYER_INDEX"));

        View backwardButton = view.findViewById(R.id.last_trick_prompt_backward_button);
        // INVISIBLE rather than GONE keeps the arrow's space, so the trick does not shift. With
        // three tricks, lastIndex is 2: at index 0 only the forward arrow shows, at 2 only the
        // backward one.
        backwardButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.INVISIBLE);

        View forwardButton = view.findViewById(R.id.last_trick_prompt_forward_button);
        forwardButton.setVisibility(currentIndex < lastIndex ? View.VISIBLE : View.INVISIBLE);

    }

//endregion
}
