package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The launcher's root view, above the workspace and the dock. */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The section of an app title in the all-apps list ruler. */
    public String getSectionName(String title) {
        return com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache.getInstance().getSectionLabel(title);
    }
}
