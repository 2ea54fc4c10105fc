package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;

/** An app widget about to be added, with its provider. */
public class PendingWidgetInfo extends PendingAddItemInfo {
    public final AppWidgetProviderInfo providerInfo;
    /** The widget's view, bound while it is dragged from the widget panel (WidgetViewRunnable). */
    public AppWidgetHostView boundWidget;

    public PendingWidgetInfo(AppWidgetProviderInfo providerInfo) {
        this.itemType = ITEM_TYPE_APPWIDGET;
        this.providerInfo = providerInfo;
        this.componentName = providerInfo.provider;
    }
}
