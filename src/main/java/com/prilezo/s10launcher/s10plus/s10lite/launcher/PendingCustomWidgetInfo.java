package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * One of the launcher's own widgets (item type 5) about to be added from the widget panel. Its
 * provider info holds the label and preview; customWidget tells its type (8087 frame, 8088
 * contact, 8090 clock, 8091 free-style, 8092 boost).
 */
public class PendingCustomWidgetInfo extends PendingWidgetInfo {
    public final AppWidgetItemInfo customWidget;

    public PendingCustomWidgetInfo(AppWidgetProviderInfo providerInfo, int widgetType) {
        super(providerInfo);
        this.itemType = ITEM_TYPE_CUSTOM_WIDGET;
        this.customWidget = new AppWidgetItemInfo(-1, providerInfo.provider);
        this.customWidget.itemType = ITEM_TYPE_CUSTOM_WIDGET;
        this.customWidget.widgetType = widgetType;
    }
}
