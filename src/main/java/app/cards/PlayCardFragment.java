package app.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.ActionClickListener;
import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.pitch.R;

/**
 * The Play button of the select-then-play input: a tap on a card only picks it, the button plays
 * the one picked card through the move listener the table set.
 */
public class PlayCardFragment extends Fragment {
    public View playButton;
    public MoveListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_card_prompt, container, false);
        playButton = view.findViewById(R.id.play_card_prompt_play);
        GameScreen screen = (GameScreen) getParentFragment();
        HandLayout hand = screen.getTableLayout().getHandLayout(screen.humanPlayerIndex());
        playButton.setOnClickListener(new ActionClickListener(this, hand, listener, 2));
        return view;
    }
}
