/*
 * Adapts an array of items for three uses chosen by mode. Modes 1 and 2 give spinner drop-down
 * rows sized from the height of their spinner on screen, found through host as an activity; mode 3
 * builds play-log rows of four player slots from source as a fragment. Other modes, and the paths
 * not handled for each mode, fall back to the plain ArrayAdapter views.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cards.bridge.Trick;

import com.briteren.android.pitch.R;

import app.ui.ComputerLevelSpinnerBinder;
import app.ui.GameVariationSpinnerBinder;
import app.ui.MainActivityBase;
import app.ui.PlayLogFragment;

import java.util.ArrayList;

/**
 * mode chooses the behaviour and the types of source and host: 1 is the computer-level
 * spinner, 2 the game-variation spinner and 3 play-log rows.
 */
public final class SpinnerAdapter extends ArrayAdapter {
    public final Object host;
    public final Object source;
    public final int mode;

    public SpinnerAdapter(ComputerLevelSpinnerBinder spinnerBinder, Context context, String[] levels, MainActivityBase activity) {
        super(context, R.layout.main_spinner_dropdown_item, levels);

        mode = 1;
        source = spinnerBinder;
        host = activity;
    }

    /**
     * General form: the caller supplies the mode and must pass source and host of the types that
     * mode casts to, such as a GameVariationSpinnerBinder for mode 2.
     */
    public SpinnerAdapter(Object source, Context context, int resourceId, ArrayList objectList, Object host, int mode) {
        super(context, resourceId, objectList);
        this.mode = mode;

        this.source = source;
        this.host = host;
    }

    /**
     * Pads each drop-down item by the height of the spinner on screen,
     * and sets the item height to match.
     */
    @Override
    public final View getDropDownView(int position, View view, ViewGroup parentView) {
        final View v;
        MainActivityBase activity;
        switch (mode) {
            case 3:
                // Play-log rows keep the default drop-down view.
                return super.getDropDownView(position, view, parentView);
            case 1:
                v = super.getDropDownView(position, view, parentView);
                v.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams lp = v.getLayoutParams();
                v.setLayoutParams(lp);

                activity = ((MainActivityBase) host);

                View spinnerView = activity.findViewById(R.id.main_computer_level_spinner);
                // Example: a spinner 45 pixels high gives half 22, left padding 45, top and bottom
                // padding 22 and an item height of 89, since integer division drops the odd pixel.
                int h = spinnerView.getHeight();
                int half = h / 2;
                v.setPadding(h, half, 0, half);
                lp.height = h + 2*half;
                break;
            case 2:
                v = super.getDropDownView(position, view, parentView);
                v.setVisibility(View.VISIBLE);

                lp = v.getLayoutParams();
                v.setLayoutParams(lp);

                activity = ((MainActivityBase) host);

                // Unlike mode 1, the spinner id comes from the binder in source, so the same code
                // can serve different spinners.
                spinnerView = activity.findViewById(((GameVariationSpinnerBinder) source).spinnerId);
                h = spinnerView.getHeight();
                half = h / 2;
                v.setPadding(h, half, 0, half);
                lp.height = h + 2*half;
                break;
            default:
                v = super.getDropDownView(position, view, parentView);
        }

        return v;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 3:
                final PlayLogFragment playLogFragment = ((PlayLogFragment) source);
                LayoutInflater inflater = (LayoutInflater) playLogFragment.requireContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A recycled row is reused and only its texts are reset; a new row is inflated
                // only when none is passed.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.play_log_list_view_row, parent, false);
                }

                Trick currTrick = (Trick) getItem(position);

                // Number
                TextView tv = (TextView) convertView.findViewById(R.id.text0);
                String num;
                // A null trick shows "-"; otherwise the row number is one-based, so position 0
                // shows 1.
                if (currTrick == null) {
                    num = "-";
                } else {
                    num = Integer.toString(position + 1);
                }
                tv.setText(num);

                tv = (TextView) convertView.findViewById(R.id.text1);
                // Slot k of the trick goes into view text(k+1), so the slots are written in the
                // order 0, 2, 1, 3 but each lands in its matching view.
                tv.setText(playLogFragment.suitFormatter.formatPlayerSlot(currTrick, 0));

                tv = (TextView) convertView.findViewById(R.id.text3);
                tv.setText(playLogFragment.suitFormatter.formatPlayerSlot(currTrick, 2));

                tv = (TextView) convertView.findViewById(R.id.text2);
                tv.setText(playLogFragment.suitFormatter.formatPlayerSlot(currTrick, 1));

                tv = (TextView) convertView.findViewById(R.id.text4);
                tv.setText(playLogFragment.suitFormatter.formatPlayerSlot(currTrick, 3));

                return convertView;
            default:
                return super.getView(position, convertView, parent);
        }
    }
}
