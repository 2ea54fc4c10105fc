package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** Gives a removed widget's id back to the widget host, off the main thread. */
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
        host.deleteAppWidgetId(info.appWidgetId);
    }
}
