package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock.ClockView;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.FrameWidgetView;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.BoostWidget;

/**
 * The base of the launcher's own widgets (item type 5). create makes a saved or newly placed
 * widget's view by its widget type; an unknown type shows as an empty widget
 * of its span.
 */
public class WidgetView extends CustomWidgetView {
    public WidgetView(Context context) {
        super(context);
    }

    /** The view of a custom widget; its widget id is the one its setup screen stored its data under. */
    public static WidgetView create(Context context, AppWidgetItemInfo info) {
        switch (info.widgetType) {
            case 8087:
                return new FrameWidgetView(context, info.appWidgetId);
            case 8088:
                return new ContactWidget(context, info.appWidgetId);
            case 8090:
                return new ClockView(context);
            case 8091:
                return new FreeStyleWidget(context, info.appWidgetId, false);
            case 8092:
                return new BoostWidget(context);
            default:
                return new WidgetView(context);
        }
    }
}
