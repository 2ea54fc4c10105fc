package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The launcher's side of the notification badges: each badge broadcast of NotificationAccessService
 * counts a posted notification of its package, or clears the count when one is removed, and the
 * count is drawn on that package's icons.
 */
final class NotificationBadgeReceiver extends BroadcastReceiver {
    /** The notifications posted by each package since its notifications were last removed. */
    static final HashMap<String, Integer> counts = new HashMap<>();
    final Launcher launcher;

    NotificationBadgeReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    static NotificationBadgeReceiver register(Launcher launcher) {
        NotificationBadgeReceiver receiver = new NotificationBadgeReceiver(launcher);
        launcher.registerReceiver(receiver, new IntentFilter(launcher.getPackageName() + ".update_app_badge_action"));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("extra_package_name");
        if (packageName == null) {
            return;
        }
        if (intent.getBooleanExtra("extra_remove_badge", false)) {
            counts.remove(packageName);
        } else if (intent.getBooleanExtra("extra_add_badge", false)) {
            Integer count = counts.get(packageName);
            counts.put(packageName, count == null ? 1 : count + 1);
        }
        draw(launcher, packageName);
    }

    /**
     * Draws the count on the icons of the package's apps on the pages and the dock. Null draws the
     * packages that have a count, so the launcher's other unread counts stay.
     */
    static void draw(Launcher launcher, String packageName) {
        ArrayList<CellLayout> containers = launcher.workspace.getAllLayouts();
        HashSet<ComponentName> apps = new HashSet<>();
        for (ViewGroup container : containers) {
            for (int i = 0; i < container.getChildCount(); i++) {
                Object tag = container.getChildAt(i).getTag();
                ComponentName cn = tag instanceof AppShortcutInfo ? ((AppShortcutInfo) tag).getComponentName() : null;
                if (cn != null && (packageName == null ? counts.containsKey(cn.getPackageName())
                        : packageName.equals(cn.getPackageName()))) {
                    apps.add(cn);
                }
            }
        }
        for (ComponentName cn : apps) {
            Integer count = counts.get(cn.getPackageName());
            for (ViewGroup container : containers) {
                launcher.handler.post(new PackageIconUpdater(launcher, cn.getPackageName() + ";" + cn.getClassName(),
                        container, count == null ? 0 : count));
            }
        }
    }
}
