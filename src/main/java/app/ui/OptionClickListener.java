package app.ui;

import android.view.View;

import choice.OptionGroup;
import choice.OptionItem;
import selector.ChoiceSelector;

/**
 * The type of target depends on action. A mismatch throws ClassCastException in onClick.
 */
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
            CustomRulesDialog _this = (CustomRulesDialog)target;
            _this.selectRadio(index);
            break;
        }
        case 1: {
            ChoiceSelector _this = (ChoiceSelector)target;
            _this.select(index);
            break;
        }
        // Exactly one item ends up selected: the one at index. All others are cleared before the
        // dialog closes.
        case 2: {
            OptionGroup _this = (OptionGroup)target;
            for (int i = 0; i < _this.items.size(); ++i) {
                if (i == index) {
                    ((OptionItem)_this.items.get(i)).selected = true;
                }
                else {
                    ((OptionItem)_this.items.get(i)).selected = false;
                }
            }
            
            _this.owner.H0.dismiss();
            break;
        }
        // Same handling as action 1.
        default: {
            ChoiceSelector _this = (ChoiceSelector)target;
            _this.select(index);
            break;
        }
        }
    }
}
