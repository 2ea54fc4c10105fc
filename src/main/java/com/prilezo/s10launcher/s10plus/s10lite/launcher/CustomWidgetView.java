package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of one of the launcher's own widgets on a page. */
public class CustomWidgetView extends FrameLayout {
    public CustomWidgetView(Context context) {
        super(context);
    }
}
