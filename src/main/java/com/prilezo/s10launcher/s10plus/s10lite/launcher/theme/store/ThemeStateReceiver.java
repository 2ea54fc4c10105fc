/*
 * Receiver that keeps the theme activity's online and installed views in step with theme changes.
 * Install and uninstall actions reload both views. A theme package broadcast only raises the
 * activity's refreshing flag. The test-mode action reloads both views in test mode.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class ThemeStateReceiver extends BroadcastReceiver {
    /**
     * 主题Activity
     */
    final ThemeTabActivity activity;

    /**
     * 构造函数
     * 
     * @param activity 主题Activity
     */
    ThemeStateReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String data = intent.getDataString();
        String action = intent.getAction();
        if (TextUtils.equals(action, ThemeOnlineView.uninstalledThemeAction)
                || TextUtils.equals(action, ThemeInstalledView.installedThemeAction)) {
            // refreshing stays true only while both views reload, and it is cleared as soon as
            // they finish.
            activity.refreshing = true;
            activity.onlineView.refresh(ThemeTabActivity.testMode);
            activity.installedView.refresh(ThemeTabActivity.testMode);
            activity.refreshing = false;
        } else if ((data != null
                && data.startsWith("package:com.prilezo.s10launcher.s10plus.s10lite.launcher.theme"))
                || AppUtils.isAppInstalled(context, "com.super.launcher.themes")) {
            // This branch is tested before the test-mode one. While com.super.launcher.themes is
            // installed, every other action, including the test-mode action, only sets refreshing.
            activity.refreshing = true;
        } else if (TextUtils.equals(action, ThemeOnlineView.testModeAction)) {
            activity.installedView.refresh(true);
            activity.onlineView.refresh(true);
            // testMode is set after the two reloads, so later install or uninstall refreshes also
            // run in test mode.
            ThemeTabActivity.testMode = true;
        }
    }
}
