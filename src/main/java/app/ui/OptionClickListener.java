/*
 * For action 0, casts target to CustomRulesDialog and selects the radio at index. Other codes do
 * nothing. The custom-rules dialog gives each radio its own index.
 */
package app.ui;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int index;

    public OptionClickListener(Object target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: {
            CustomRulesDialog dialog = (CustomRulesDialog)target;
            dialog.selectRadio(index);
            break;
        }
        default: {
            break;
        }
        }
    }
}
