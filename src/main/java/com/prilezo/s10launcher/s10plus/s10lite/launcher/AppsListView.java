package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The vertically scrolling drawer grid, one column per drawer column. */
public class AppsListView extends GridView {
    public AppsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
