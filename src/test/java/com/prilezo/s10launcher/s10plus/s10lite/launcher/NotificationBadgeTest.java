/*
 * Robolectric tests that feed notifications straight into NotificationAccessService. They check
 * the badge counts the launcher draws on icons, the count map and broadcast for a phone call, and
 * how notification access is read from the secure setting. Counting is switched on per package
 * through the pref_more_apps_count_string preference, a list of package names each ending in ';',
 * written before the launcher starts. After each post or removal the main looper is idled, so work
 * posted to it reaches the icons before the count is read.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.s10lite.accessibility.NotificationAccessService;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.NotificationAccessChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call builds the same notification for one package: id 1, no tag, the given category,
     * posted as the current user at time 0. Since the id never changes, the counts of 1 and 2
     * below follow the number of posts, not distinct ids.
     */
    private StatusBarNotification notification(String category) {
        Notification n = new Notification.Builder(app, "chats").setSmallIcon(android.R.drawable.star_on)
                .setCategory(category).build();
        return new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, n, Process.myUserHandle(), null, 0L);
    }

    /**
     * Searches every workspace page and then the dock. The loop runs one step past the last page
     * index, and that extra step (p equal to the page count) stands for the hotseat. Only direct
     * children are checked, and an icon missing from all of them fails the test with an
     * AssertionError.
     */
    private BubbleTextView icon(Launcher launcher, String packageName) {
        for (int p = 0; p <= launcher.workspace.getChildCount(); p++) {
            ViewGroup layout = p < launcher.workspace.getChildCount() ? (ViewGroup) launcher.workspace.getChildAt(p) : launcher.hotseat;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View v = layout.getChildAt(i);
                if (v.getTag() instanceof AppShortcutInfo && packageName.equals(((AppShortcutInfo) v.getTag()).getPackageName())) {
                    return (BubbleTextView) v;
                }
            }
        }
        throw new AssertionError(packageName + " not shown");
    }

    /**
     * Idles the main looper first, so badge updates posted by the service are applied before the
     * count is read.
     */
    private int badgeAfter(Launcher launcher) {
        shadowOf(Looper.getMainLooper()).idle();
        return icon(launcher, "com.whatsapp").badgeCount;
    }

    @Test
    public void postedNotificationsCountOnTheAppIconUntilRemoved() {
        TestApps.install(app, "com.example.notes", "Notes");
        TestApps.install(app, "com.whatsapp", "WhatsApp");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_more_apps_count_string", "com.whatsapp;").commit();
        Launcher launcher = TestApps.startLauncher().get();
        NotificationAccessService service = Robolectric.buildService(NotificationAccessService.class).create().get();

        service.onNotificationPosted(notification(Notification.CATEGORY_MESSAGE));
        assertEquals(1, badgeAfter(launcher));
        service.onNotificationPosted(notification(Notification.CATEGORY_MESSAGE));
        assertEquals(2, badgeAfter(launcher));
        // WhatsApp's uncategorized summary adds no badge.
        service.onNotificationPosted(notification(null));
        assertEquals(2, badgeAfter(launcher));
        // A launcher bound again (e.g. after a rotation) draws the counts again.
        launcher = TestApps.startLauncher().get();
        assertEquals(2, badgeAfter(launcher));
        // One removal takes the badge from 2 straight to 0, not to 1.
        service.onNotificationRemoved(notification(Notification.CATEGORY_MESSAGE));
        assertEquals(0, badgeAfter(launcher));
    }

    @Test
    public void callNotificationOfThePhoneAppIsForwardedAndCounted() {
        // The phone package is listed for counting and pref_desktop_show_notification is on. The
        // launcher is started but its controller is not kept, because only the count map and the
        // broadcast are checked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_more_apps_count_string", "com.android.phone;")
                .putBoolean("pref_desktop_show_notification", true).commit();
        TestApps.startLauncher();
        NotificationAccessService service = Robolectric.buildService(NotificationAccessService.class).create().get();
        Notification n = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.sym_call_incoming)
                .setCategory(Notification.CATEGORY_CALL).build();
        // Clearing earlier broadcasts makes get(0) below the first broadcast sent by this post.
        shadowOf(app).clearBroadcastIntents();
        service.onNotificationPosted(new StatusBarNotification("com.android.phone", "com.android.phone", 1, null, 0, 0, n, Process.myUserHandle(), null, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // NotificationBadgeReceiver.counts is static, so the count is read without going through
        // any launcher view.
        assertEquals(Integer.valueOf(1), NotificationBadgeReceiver.counts.get("com.android.phone"));
        assertEquals("com.prilezo.s10launcher.s10plus.CHANGE_NOTIFICATION", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void accessIsGrantedOnlyForThisListener() {
        // The secure setting holds flattened component names joined by ':'. A list with only
        // another app's listener must read as off, and appending this service's flattened name
        // turns it on.
        String listeners = "com.other/.Listener";
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listeners);
        assertFalse(NotificationAccessChecker.isNotificationAccessEnabled(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                listeners + ":" + new ComponentName(app, NotificationAccessService.class).flattenToString());
        assertTrue(NotificationAccessChecker.isNotificationAccessEnabled(app));
    }
}
