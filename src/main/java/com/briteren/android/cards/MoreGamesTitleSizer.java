package com.briteren.android.cards;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Posted layout step (kind 3, the only kind used): sizes the more-games title to its share of the
 * view's height.
 */
public final class MoreGamesTitleSizer implements Runnable {
    public final TextView view;
    public final LinearLayout.LayoutParams params;
    public final int height;
    public final int kind;

    public MoreGamesTitleSizer(TextView view, LinearLayout.LayoutParams params, int height, int kind) {
        this.view = view;
        this.params = params;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.6f);
        view.setLayoutParams(params);
    }
}
