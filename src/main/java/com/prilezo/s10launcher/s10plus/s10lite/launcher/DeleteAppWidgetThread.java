package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/**
 * Gives a removed app widget's id back to the widget host, off the main thread. A custom widget's
 * id is the launcher's own, not the host's, and stays.
 */
final class DeleteAppWidgetThread extends Thread {
    private final LauncherAppWidgetHost host;
    private final AppWidgetItemInfo info;

    DeleteAppWidgetThread(String name, LauncherAppWidgetHost host, AppWidgetItemInfo info, Launcher launcher) {
        super(name);
        this.host = host;
        this.info = info;
    }

    @Override
    public void run() {
        if (info.itemType == ItemInfo.ITEM_TYPE_APPWIDGET) {
            host.deleteAppWidgetId(info.appWidgetId);
        }
    }
}
