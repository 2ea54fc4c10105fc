/*
 * Listens to the system notification stream and turns posted and removed notifications into two
 * kinds of broadcast. The first is a CHANGE_NOTIFICATION broadcast carrying the posting package
 * and its icon, sent only when notification badges are enabled. The second is an app badge update
 * addressed by this app's own package name. Badges are added only for packages found in the saved
 * badge list or in one of the Launcher's static badge sets, but they are removed for any package.
 * A phoneCallActive flag links a posted phone call notification to its removal, while the phone
 * app's other notifications are skipped.
 */
package com.prilezo.s10launcher.s10plus.s10lite.accessibility;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;

public class NotificationAccessService extends NotificationListenerService {

    public static final String SERVICE_NAME = NotificationAccessService.class.getName();
    private boolean notificationBadgeEnabled;
    private boolean phoneCallActive = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Read once when the service is created; a later change to the setting isn't seen until
        // the service is created again.
        notificationBadgeEnabled = LauncherSettings.isNotificationBadgeEnabled(this);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return;
        }

        String packageName = sbn.getPackageName();
        if (notificationBadgeEnabled) {
            // The first phone removal after a call notification only clears the flag, and it
            // returns before either broadcast, including the badge removal below.
            if (packageName.equals("com.android.phone") && phoneCallActive) {
                phoneCallActive = false;
                return;
            }

            Intent changeIntent = new  Intent("com.prilezo.s10launcher.s10plus.CHANGE_NOTIFICATION");
            changeIntent.putExtra("extra_notification_package", packageName);
            changeIntent.putExtra("extra_notification_icon_clean", true);
            getApplicationContext().sendBroadcast(changeIntent);
        }

        // The badge removal is sent for every removed notification that reaches this point,
        // whatever lists hold the package and whether or not badges are enabled.
        Intent badgeIntent = new Intent(getPackageName() + ".update_app_badge_action");

        badgeIntent.putExtra("extra_package_name", packageName);
        badgeIntent.putExtra("extra_add_badge", false);
        badgeIntent.putExtra("extra_remove_badge", true);

        sendBroadcast(badgeIntent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        if (sbn == null || sbn.getNotification() == null) {
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) return;

        String packageName = sbn.getPackageName();
        if (notificationBadgeEnabled) {
            if (packageName.equals("com.android.phone")) {
                // only the phone's call notification is forwarded
                if (Notification.CATEGORY_CALL.equals(notification.category)) {
                    // Remembered so the matching removal can be recognized.
                    phoneCallActive = true;
                } else {
                    // Any other phone notification ends handling here, so it gets no badge either.
                    return;
                }
            }

            Intent changeIntent = new  Intent("com.prilezo.s10launcher.s10plus.CHANGE_NOTIFICATION");
            changeIntent.putExtra("extra_notification_package", packageName);
            // Sends the notification's small icon resource id, which belongs to the posting
            // package.
            changeIntent.putExtra("extra_notification_icon_id", notification.icon);
            getApplicationContext().sendBroadcast(changeIntent);
        }
        // Read on every post, unlike the badge setting, so edits to the list take effect right
        // away.
        String badgePackages = LauncherSettings.getBadgePackages(this);

        // With this flag on, a WhatsApp notification without a category gets no badge.
        if (TextUtils.equals("com.whatsapp", packageName) && LauncherFlags.ignoreUncategorizedWhatsApp) {
            try {
                String category = notification.category;
                if (category == null) {
                    return;
                }
            } catch (Exception e) {
            }
        }

        // A badge is added if any list holds the package. && binds tighter than ||, so each null
        // check guards only its own list. The settings value is "package;package;", so a whole
        // entry is matched.
        if ((";" + badgePackages).contains(";" + packageName + ";") || Launcher.badgePackages != null && Launcher.badgePackages.contains(packageName)
                || (Launcher.extraBadgePackages != null && Launcher.extraBadgePackages.contains(packageName))
                || (Launcher.systemBadgePackages != null && Launcher.systemBadgePackages.contains(packageName))
                || (Launcher.customBadgePackages != null && Launcher.customBadgePackages.contains(packageName))) {

            // Both add and remove extras are set, with only add true.
            Intent badgeIntent = new Intent(getPackageName() + ".update_app_badge_action");
            badgeIntent.putExtra("extra_package_name", packageName);
            badgeIntent.putExtra("extra_add_badge", true);
            badgeIntent.putExtra("extra_remove_badge", false);

            sendBroadcast(badgeIntent);
        }
    }
}
