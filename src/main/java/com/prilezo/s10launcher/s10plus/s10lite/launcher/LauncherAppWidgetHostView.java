package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/** The view of an app widget on a page. */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }
}
