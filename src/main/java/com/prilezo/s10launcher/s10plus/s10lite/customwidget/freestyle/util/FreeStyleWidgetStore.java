package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The apps of each free-style widget, kept as "position:component;" records: one copy that the
 * widget shows and one that its settings screen edits (setting = true).
 */
public final class FreeStyleWidgetStore {
    public static final String EXTRA_IS_DROP_WIDGET = "extra_is_drop_widget";

    private FreeStyleWidgetStore() {
    }

    private static String key(int widgetId, boolean setting) {
        return "free_style_widget_apps_" + widgetId + (setting ? "_setting" : "");
    }

    public static void saveApps(Context context, int widgetId, ArrayList<FreeStyleAppInfo> apps, boolean setting) {
        StringBuilder value = new StringBuilder();
        if (apps != null) {
            for (FreeStyleAppInfo app : apps) {
                value.append(app.getPosition()).append(':').append(app.getComponentName().flattenToString()).append(';');
            }
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key(widgetId, setting), value.toString()).apply();
    }

    /** The stored apps; empty, never null, when there are none. */
    public static ArrayList<FreeStyleAppInfo> loadApps(Context context, int widgetId, boolean setting) {
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key(widgetId, setting), "");
        for (String record : value.split(";")) {
            int colon = record.indexOf(':');
            ComponentName cn = colon > 0 ? ComponentName.unflattenFromString(record.substring(colon + 1)) : null;
            if (cn != null) {
                try {
                    apps.add(new FreeStyleAppInfo(Integer.parseInt(record.substring(0, colon)), cn));
                } catch (NumberFormatException e) {
                    // A damaged record is skipped alone.
                }
            }
        }
        return apps;
    }

    /** The number of app slots of the style chosen for the widget; 4 before one is chosen. */
    public static int loadSlotCount(Context context, int widgetId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("free_style_widget_slots_" + widgetId, 4);
    }

    public static void saveSlotCount(Context context, int widgetId, int slots) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("free_style_widget_slots_" + widgetId, slots).apply();
    }
}
