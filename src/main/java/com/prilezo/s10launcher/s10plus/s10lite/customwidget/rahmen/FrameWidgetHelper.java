package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;

/**
 * The frame widget's broadcast: SelectRahmenActivity sends ACTION_CREATE with the widget id it
 * was started with once a picture is chosen, and the launcher places the widget
 * (WidgetAddReceiver). Minimal part for the placement; the frame widget itself comes with the
 * custom widgets' issue.
 */
public final class FrameWidgetHelper {
    public static final String ACTION_CREATE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FRAME_WIDGET_CREATE";
    public static final String EXTRA_WIDGET_ID = "extra_widget_id";
    public static final String EXTRA_IS_DROP_WIDGET = "extra_is_drop_widget";
    public static final int NO_WIDGET_ID = -1;

    private FrameWidgetHelper() {
    }

    /** Called once the frame widget of the id is on the workspace; its view reads its picture by that id. */
    public static void onWidgetAdded(Launcher launcher, int widgetId) {
    }
}
