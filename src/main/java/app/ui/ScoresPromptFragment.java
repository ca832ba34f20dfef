/*
 * Builds the scores prompt from two serialized lists in its arguments. The per-round scores fill a
 * list view through ScoresAdapter, and the first two overall scores fill two text views. The OK
 * button gets a PromptClickListener of kind 6.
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

import java.util.ArrayList;

/// Displays the round scores and the overall scores of the two partnerships.
public class ScoresPromptFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        ArrayList roundScores = (ArrayList) bundle.getSerializable("ROUND_SCORES_PARCELABLE");
        ArrayList<Integer> scores = (ArrayList<Integer>) bundle.getSerializable("TOTAL_SCORE_PARCELABLE");
        // An empty round list gets one null entry, so the list view shows one row instead of none.
        if (roundScores.size() == 0) {
            roundScores.add(null);
        }

        View view = inflater.inflate(R.layout.scores_prompt_partnership, container, false);
        // specify an adapter
        ArrayAdapter adapter = new ScoresAdapter(this, getActivity(),
                R.layout.scores_prompt_partnership_list_view_row, roundScores,
                1);
        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // Scrolls to the last row; when only the added null entry exists, that is row 0.
        listView.setSelection(adapter.getCount() - 1);

        TextView overallScore = view.findViewById(R.id.overall_score0);
        // TOTAL_SCORE_PARCELABLE must hold at least two entries, for indexes 0 and 1.
        overallScore.setText(Integer.toString(scores.get(0)));

        overallScore = view.findViewById(R.id.overall_score1);
        overallScore.setText(Integer.toString(scores.get(1)));

        view.findViewById(R.id.scores_partnership_ok).setOnClickListener(
                new com.google.android.material.datepicker.PromptClickListener(6, this));

        return view;
    }
}
