package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetProviderInfo;

/** An app widget about to be added, with its provider. */
public class PendingWidgetInfo extends PendingAddItemInfo {
    public final AppWidgetProviderInfo providerInfo;

    public PendingWidgetInfo(AppWidgetProviderInfo providerInfo) {
        this.itemType = ITEM_TYPE_APPWIDGET;
        this.providerInfo = providerInfo;
        this.componentName = providerInfo.provider;
    }
}
