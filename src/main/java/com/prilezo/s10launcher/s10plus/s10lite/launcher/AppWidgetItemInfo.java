package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/** An app widget or a custom widget on the workspace. */
public class AppWidgetItemInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;
    /** The custom widget's type (8087 frame ... 8092 boost); 0 for an app widget. */
    public int widgetType;

    public AppWidgetItemInfo(int appWidgetId, ComponentName providerName) {
        this.itemType = ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherProvider.APPWIDGET_ID, appWidgetId);
        values.put(LauncherProvider.APPWIDGET_PROVIDER, providerName == null ? null : providerName.flattenToString());
        values.put(LauncherProvider.WIDGET_TYPE, widgetType);
    }
}
