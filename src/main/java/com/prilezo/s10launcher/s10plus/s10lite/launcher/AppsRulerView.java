package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The section ruler beside the all-apps list: shows the letters of the rows in view. */
public class AppsRulerView extends TextView {
    public AppsRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleRange(String first, String last, boolean animate) {
        setText(first.equals(last) ? first : first + "\n\u2013\n" + last);
    }
}
