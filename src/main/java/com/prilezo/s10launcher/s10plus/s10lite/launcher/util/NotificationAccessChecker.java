/*
 * Reads the secure setting that lists the enabled notification listeners and searches it for this
 * app's listener component.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.s10lite.accessibility.NotificationAccessService;

/** Tells whether the user has given this app's NotificationAccessService notification access. */
public final class NotificationAccessChecker {

    private NotificationAccessChecker() {
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        // The setting holds flattened component names joined by colons, and it can be null.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String service = new ComponentName(context, NotificationAccessService.class).flattenToString();
        if (listeners != null) {
            for (String listener : listeners.split(":")) {
                // The comparison is exact on the package/class form, so another app's listener
                // with the same class name does not count.
                if (service.equals(listener)) {
                    return true;
                }
            }
        }
        return false;
    }
}
