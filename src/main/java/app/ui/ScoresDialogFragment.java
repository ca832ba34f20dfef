package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.widget.ClickHandler;

import cards.bridge.Seat;

import com.briteren.android.pitch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Individual score dialog. It reads round scores, total scores and player names from its arguments by key.
 */
public class ScoresDialogFragment extends Fragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    ArrayList roundScores = (ArrayList) arguments.getSerializable("ROUND_SCORES_PARCELABLE");
    ArrayList <Integer> totalScores = (ArrayList <Integer>) arguments.getSerializable("TOTAL_SCORE_PARCELABLE");

    // An empty history still shows one placeholder row.
    if (roundScores.size() == 0) {
      // The null item is shown by ScoresAdapter as a row of "-". This keeps the list non-empty for
      // the selection below.
      roundScores.add(null);
    }

    View v = inflater.inflate(R.layout.scores_prompt_individual, container, false);
    // Type 0 selects the individual row layout, which casts the fragment back to
    // ScoresDialogFragment.
    ArrayAdapter adapter = new ScoresAdapter(this, getActivity(), R.layout.scores_prompt_individual_list_view_row, roundScores, 0);
    ListView listView = (ListView) v.findViewById(R.id.list_view);
    listView.setAdapter(adapter);
    // Scrolls to the last row. With only the placeholder, the count is 1 and the selection is 0.
    listView.setSelection(adapter.getCount() - 1);

    // Names are indexed by Seat ordinal. The totals below use index order 2, 3, 0, 1, the same
    // order as the individual rows, so totalScores needs at least four entries.
    List names = (List) arguments.getStringArrayList("PLAYER_NAMES_PARCELABLE");
    ((TextView) v.findViewById(R.id.scores_dialog_individual_south_name)).setText((CharSequence) names.get(Seat.SOUTH.ordinal()));
    ((TextView) v.findViewById(R.id.scores_dialog_individual_west_name)).setText((CharSequence) names.get(Seat.WEST.ordinal()));
    ((TextView) v.findViewById(R.id.scores_dialog_individual_north_name)).setText((CharSequence) names.get(Seat.NORTH.ordinal()));
    ((TextView) v.findViewById(R.id.scores_dialog_individual_east_name)).setText((CharSequence) names.get(Seat.EAST.ordinal()));

    ((TextView) v.findViewById(R.id.overall_score0)).setText(Integer.toString(totalScores.get(2)));
    ((TextView) v.findViewById(R.id.overall_score1)).setText(Integer.toString(totalScores.get(3)));
    ((TextView) v.findViewById(R.id.overall_score2)).setText(Integer.toString(totalScores.get(0)));
    ((TextView) v.findViewById(R.id.overall_score3)).setText(Integer.toString(totalScores.get(1)));

    v.findViewById(R.id.scores_individual_ok).setOnClickListener(new ClickHandler(5, this));

    return v;
  }
}
