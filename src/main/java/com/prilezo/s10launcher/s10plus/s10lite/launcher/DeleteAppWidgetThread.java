package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactStore;

/**
 * Gives a removed app widget's id back to the widget host, off the main thread. A custom widget's
 * id is the launcher's own, not the host's, and stays; a contact widget's contact and photo go.
 */
final class DeleteAppWidgetThread extends Thread {
    private final LauncherAppWidgetHost host;
    private final AppWidgetItemInfo info;
    private final Launcher launcher;

    DeleteAppWidgetThread(String name, LauncherAppWidgetHost host, AppWidgetItemInfo info, Launcher launcher) {
        super(name);
        this.host = host;
        this.info = info;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (info.itemType == ItemInfo.ITEM_TYPE_APPWIDGET) {
            host.deleteAppWidgetId(info.appWidgetId);
        } else if (info.widgetType == 8088) {
            new ContactStore(launcher).removeContact(launcher, info.appWidgetId);
        }
    }
}
