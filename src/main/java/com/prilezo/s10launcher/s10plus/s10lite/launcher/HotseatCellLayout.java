package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The dock: one row of cells below the workspace pages. */
public class HotseatCellLayout extends CellLayout {
    public HotseatCellLayout(Context context) {
        this(context, null);
    }

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGridSize(5, 1);
    }
}
