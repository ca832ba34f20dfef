package com.briteren.android.cards.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A seat's label on the table showing a count.
 */
public class BidTakenView extends AppCompatTextView {

    public BidTakenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTricksTaken(String text) {
        setText(text);
    }
}
