/*
 * Fills score-list rows for two dialogs. layoutType 0 uses the individual row layout and reads
 * four values per round. Any other value uses the partnership row layout and reads two. A null
 * item, which is the placeholder added for an empty history, shows "-" in every column.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.R;

import java.util.ArrayList;
import java.util.List;

public final class ScoresAdapter extends ArrayAdapter {
  public final Fragment fragment;
  /**
   * Must match the fragment type: 0 needs a ScoresDialogFragment and other values need a
   * ScoresPromptFragment, because getView casts the fragment accordingly.
   */
  public final int layoutType;

  public ScoresAdapter(Fragment fragment, FragmentActivity context, int textViewResourceId, ArrayList items, int layoutType) {
    super(context, textViewResourceId, items);
    this.layoutType = layoutType;
    this.fragment = fragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    String sNA = "-";
    View v = null;
    switch (layoutType) {
      default: {
        LayoutInflater vi = (LayoutInflater) ((ScoresPromptFragment) fragment).getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = convertView;
        if (v == null) {
          // A recycled row view is reused and only its text is overwritten, so views passed back
          // must come from the same layout.
          v = vi.inflate(R.layout.scores_prompt_partnership_list_view_row, parent, false);
        }
        List o = (List) getItem(position);
        TextView tt = v.findViewById(R.id.text0);
        tt.setText(o == null ? sNA : Integer.toString(position + 1 /* starts from 1 */));
        tt = v.findViewById(R.id.text1);
        // Partnership rows show entries 0 and 1 of the round list in text1 and text2.
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(0)));
        tt = v.findViewById(R.id.text2);
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(1)));
        break;
      }
      case 0: {
        LayoutInflater vi = (LayoutInflater) ((ScoresDialogFragment) fragment).getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = convertView;
        if (v == null) {
          v = vi.inflate(R.layout.scores_prompt_individual_list_view_row, parent, false);
        }
        List o = (List) getItem(position);
        TextView tt = v.findViewById(R.id.text0);
        tt.setText(o == null ? sNA : Integer.toString(position + 1 /* starts from 1 */));
        tt = v.findViewById(R.id.text1);
        // Individual rows show entries 2, 3, 0, 1 in that order, the same order
        // ScoresDialogFragment uses for the totals, so each round list needs at least four
        // entries.
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(2)));
        tt = v.findViewById(R.id.text2);
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(3)));
        tt = v.findViewById(R.id.text3);
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(0)));
        tt = v.findViewById(R.id.text4);
        tt.setText(o == null ? sNA : Integer.toString((Integer) o.get(1)));
        break;
      }
    }
    return v;
  }
}
