package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The edit mode's pages of widgets. */
public class EditModePagedView extends PagedView {
    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the edit mode. */
    public static void show(Launcher launcher) {
        launcher.workspace.enterOverviewMode(true);
    }
}
