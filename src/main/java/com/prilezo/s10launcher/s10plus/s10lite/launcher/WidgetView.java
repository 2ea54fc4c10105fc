package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;

/**
 * The base of the launcher's own widgets (item type 5). create makes a saved or newly placed
 * widget's view by its widget type; a type whose view is not written yet shows as an empty widget
 * of its span.
 */
public class WidgetView extends CustomWidgetView {
    public WidgetView(Context context) {
        super(context);
    }

    /** The view of a custom widget; its widget id is the one its setup screen stored its data under. */
    public static WidgetView create(Context context, AppWidgetItemInfo info) {
        switch (info.widgetType) {
            case 8088:
                return new ContactWidget(context, info.appWidgetId);
            default:
                return new WidgetView(context);
        }
    }
}
