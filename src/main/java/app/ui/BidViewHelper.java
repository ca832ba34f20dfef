package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Fills statistics rows in a chain.
 */
public final class BidViewHelper {
    /** Shows count against total with its percent in view, then returns the view of nextId. */
    public static View showShareAndFindNext(StatisticsActivity activity, int count, int total, TextView view, int nextId) {
        view.setText(activity.formatValueWithPercent(count, total));
        return activity.findViewById(nextId);
    }
}
