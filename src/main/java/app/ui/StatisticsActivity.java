/*
 * Base for statistics screens: handles the options menu, the back key and number formatting, and
 * leaves loading and clearing to subclasses. Choosing the clear item opens a confirmation dialog
 * whose positive button gets a listener holding this activity; refresh reloads through
 * startLoadTask.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.briteren.android.pitch.R;

import java.text.NumberFormat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class StatisticsActivity extends PitchBaseActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Fewer decimals for larger values, in the default locale's format: 12.34 gives "12", 3.456
     * gives "3.5", 0.4567 gives "0.46". Negative values fall into the two-decimal branch.
     */
    public static String formatNumber(float value) {

        NumberFormat format = NumberFormat.getNumberInstance();
        if (value >= 10f) {
            format.setMaximumFractionDigits(0);
        } else if (value >= 1f) {
            format.setMaximumFractionDigits(1);
        } else {
            format.setMaximumFractionDigits(2);
        }
        return format.format(value);
    }

//region Lifecycle

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.statistics_activity, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The action bar's up arrow and the exit item both close the screen.
        if (itemId == android.R.id.home || itemId == R.id.action_exit) {
            finish();
            return true;
        }

        if (itemId == R.id.action_clear_statistics) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.statistics_dialog_clear_statistics_confirmation_alert_title);
            builder.setMessage(R.string.statistics_dialog_clear_statistics_confirmation_alert_message);
            // Not cancellable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);

            builder.setPositiveButton(
                    R.string.statistics_dialog_clear_statistics_confirmation_alert_yes,
                    new DialogActionListener(1, this));

            builder.setNegativeButton(
                    R.string.statistics_dialog_clear_statistics_confirmation_alert_no,
                    new DismissDialogListener(3));

            builder.create().show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly, skipping the default back handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
//endregion

//region Implementation

    public final String formatValueWithPercent(int count, int total) {
        // For example, count=3 and total=40 give points "3" and percent 7.5, shown as "7.5".
        float pointCount = count;
        String points = formatNumber(pointCount);

        float percent;
        // A zero or negative total gives 0 percent instead of the NaN or Infinity the float
        // division would produce.
        if (total > 0) {
            percent = pointCount / total * 100f;
        } else {
            percent = 0f;
        }

        // The same decimal rule as formatNumber, applied to the percentage: count 1 of 300 gives
        // 0.333..., shown as "0.33".
        NumberFormat format = NumberFormat.getNumberInstance();
        if (percent >= 10f) {
            format.setMaximumFractionDigits(0);
        } else if (percent >= 1f) {
            format.setMaximumFractionDigits(1);
        } else {
            format.setMaximumFractionDigits(2);
        }

        String percentValue = format.format(percent);

        // Both strings fill the placeholders of the resource's format string, points first and
        // percent second.
        return getResources().getString(R.string.statistics_prompt_value_with_percent, points, percentValue);
    }

    /** Starts loading the figures off the UI thread; the screen shows them when they are in. */
    public abstract void startLoadTask();

    /** Deletes the rows of the current rules' mode. */
    public abstract void clearStatistics();

    /** Shows the figures again, as after clearing. */
    public void refresh() {
        startLoadTask();
    }
//endregion
}
