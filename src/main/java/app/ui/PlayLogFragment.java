/*
 * Shows a hand's play log as a scrolling list with the four seat names around it. newInstance
 * packs the settings code, contract, tricks and player names into the argument bundle.
 * onCreateView unpacks them to rebuild the bid options and suit formatter, fill one list row per
 * trick, and label each seat. Tricks and names are copied into new ArrayLists before storing, so
 * later changes to the caller's lists do not reach the bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.R;

import actions.AppActions;
import bridge.bid.Contract;
import app.pitch.BaseGameSettings;
import app.pitch.GameSettings;
import app.game.rules.BidOptions;
import cards.bridge.Seat;
import app.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PlayLogFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    private static final String ARG_OPTIONS = "ARG_OPTIONS";
    private static final String ARG_CONTRACT = "ARG_CONTRACT";
    private static final String TRICKS_PARCELABLE = "TRICKS_PARCELABLE";
    private static final String PLAYER_NAMES_PARCELABLE = "PLAYER_NAMES_PARCELABLE";
    /**
     * Assigned anew in each onCreateView from the bid options and the outline suit strings, so it
     * stays null until a view is first created.
     */
    public AppActions suitFormatter;

    public static PlayLogFragment newInstance(
            GameSettings gameOptions,
            Contract contract,
            List tricks,
            ArrayList<String> playerNames
    ) {
        PlayLogFragment fragment = new PlayLogFragment();
        Bundle args = new Bundle();
        // Only the settings code string is stored, and onCreateView rebuilds BidOptions from it.
        args.putString(ARG_OPTIONS, gameOptions.getCode());
        args.putSerializable(ARG_CONTRACT, contract);
        args.putSerializable(TRICKS_PARCELABLE, new ArrayList(tricks));
        args.putStringArrayList(PLAYER_NAMES_PARCELABLE, new ArrayList(playerNames));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        String[] unicodeNames = requireContext().getResources().getStringArray(R.array.suit_to_unicode_outline_string);

        String optionsName = getArguments().getString(ARG_OPTIONS);
        BaseGameSettings contract = (BaseGameSettings) getArguments().getSerializable(ARG_CONTRACT);

        BidOptions bidOptions = new BidOptions(optionsName);
        suitFormatter = new AppActions(bidOptions, unicodeNames);

        ArrayList tricks = (ArrayList) getArguments().getSerializable(TRICKS_PARCELABLE);

        // An empty log still shows one row
        if (tricks.size() == 0) {
            // The placeholder is null, so the row adapter receives a null trick to draw.
            tricks.add(null);
        }

        View view = inflater.inflate(R.layout.play_log_prompt, container, false);
        ArrayAdapter adapter = new SpinnerAdapter(this, getActivity(), R.layout.play_log_list_view_row, tricks, bidOptions, 3);
        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // Scrolls to the last row so the latest trick is in view. Thanks to the placeholder the
        // count is at least one, so the position is never negative.
        listView.setSelection(adapter.getCount() - 1);

        // Names are looked up by Seat ordinal, so the list needs an entry at every seat's ordinal,
        // or get throws IndexOutOfBoundsException.
        List<String> playerNames = getArguments().getStringArrayList(PLAYER_NAMES_PARCELABLE);
        ((TextView) view.findViewById(R.id.play_log_north_name)).setText(playerNames.get(Seat.NORTH.ordinal()));
        ((TextView) view.findViewById(R.id.play_log_south_name)).setText(playerNames.get(Seat.SOUTH.ordinal()));
        ((TextView) view.findViewById(R.id.play_log_east_name)).setText(playerNames.get(Seat.EAST.ordinal()));
        ((TextView) view.findViewById(R.id.play_log_west_name)).setText(playerNames.get(Seat.WEST.ordinal()));

        view.findViewById(R.id.play_log_dialog_ok)
                .setOnClickListener(new com.google.android.material.datepicker.PromptClickListener(8, this));

        return view;
    }

}
