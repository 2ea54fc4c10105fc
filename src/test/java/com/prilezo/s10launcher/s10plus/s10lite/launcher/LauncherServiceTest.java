/*
 * Checks the notification toolbar run by LauncherService: a start command with operation 100 shows
 * ongoing notification 110 built from the stored item list, and operation 101 removes it and stops
 * the service. Each slot's tap is a PendingIntent for the service; tap gets its intent back, and
 * the test sends it to the same running service. The other tests cover the item-choosing screen,
 * the start from the launcher, the camera permission request and the keep-alive flags.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.CleanToastView;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.NotificationToolbarMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherServiceTest {
    /**
     * The action of every toolbar intent, both the on/off switch and the slot taps.
     */
    static final String TOOLBAR = "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The intent of the settings switch (NotificationToolbarToggleListener). */
    static Intent toolbar(int operation) {
        // Naming the package makes the intent explicit for this app's service; in these tests
        // operation 100 shows the toolbar and 101 removes it.
        return new Intent(TOOLBAR).setPackage("com.prilezo.s10launcher.s10plus").putExtra("extra_tools_notify_operation", operation);
    }

    /**
     * Turns the toolbar on, stores the semicolon-separated item list and starts the service with
     * operation 100 as start id 1.
     */
    static ServiceController<LauncherService> showToolbar(String items) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_enable_notification_toolbar", true).commit();
        LauncherSettings.setNotificationToolbarItems(RuntimeEnvironment.getApplication(), items);
        return Robolectric.buildService(LauncherService.class, toolbar(100)).create().startCommand(0, 1);
    }

    private View toolbarView() {
        // The toolbar is notification 110 and must be ongoing; its content views are applied to
        // read their texts and icons.
        Notification n = shadowOf(nm).getNotification(110);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        return n.contentView.apply(app, null);
    }

    private int icon(View toolbar, int id) {
        // Returns the drawable resource the slot image was made from.
        return shadowOf(((ImageView) toolbar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** What a tap on a slot sends: the intent of its PendingIntent (request code: the parent id, 1 for "more"). */
    private Intent tap(int parentId) {
        // FLAG_NO_CREATE returns only a PendingIntent that already exists with this request code
        // and an intent that matches by action, ignoring extras, so this finds the one the service
        // registered with its slot's extras.
        PendingIntent pi = PendingIntent.getService(app, parentId, new Intent(TOOLBAR), PendingIntent.FLAG_NO_CREATE);
        return shadowOf(pi).getSavedIntent();
    }

    @Test
    public void toolbarShowsTheChosenItemsAndTheirTapsWork() {
        ComponentName notes = TestApps.install(app, "com.example.notes", "Notes");
        // Reports a camera flash, which the torch slot uses.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Five items are stored, but All apps lands in slot 6 and boost in slot 4, as the taps
        // below show.
        ServiceController<LauncherService> service = showToolbar("wifi;torch;" + notes.flattenToString() + ";boost;all_apps");
        View view = toolbarView();
        assertEquals("Wi-Fi", ((TextView) view.findViewById(R.id.tools_notify_text1)).getText().toString());
        assertEquals("Notes", ((TextView) view.findViewById(R.id.tools_notify_text3)).getText().toString());
        assertEquals("All apps", ((TextView) view.findViewById(R.id.tools_notify_text6)).getText().toString());
        assertEquals(R.drawable.switch_wifi_off, icon(view, R.id.tools_notify_image1));

        // The connectivity receiver brings the Wi-Fi icon in step; a tap turns Wi-Fi off.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.switch_wifi_on, icon(toolbarView(), R.id.tools_notify_image1));
        // Tapping slot 1 turns Wi-Fi off and rebuilds the notification with the off icon.
        service.withIntent(tap(R.id.tools_notify_parent1)).startCommand(0, 2);
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals(R.drawable.switch_wifi_off, icon(toolbarView(), R.id.tools_notify_image1));

        service.withIntent(tap(R.id.tools_notify_parent2)).startCommand(0, 3);
        assertEquals(R.drawable.switch_flash_light_state_on, icon(toolbarView(), R.id.tools_notify_image2));

        service.withIntent(tap(R.id.tools_notify_parent3)).startCommand(0, 4);
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());

        service.withIntent(tap(R.id.tools_notify_parent6)).startCommand(0, 5);
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), launcher.getComponent().getClassName());
        assertTrue(launcher.getBooleanExtra("EXTRA_IS_START_ALL_APPS", false));
        // The All apps tap both starts the launcher with the all-apps extra and sends the
        // ACTION_ALL_APPS broadcast, which is the last one sent.
        assertEquals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_ALL_APPS",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

        service.withIntent(tap(R.id.tools_notify_parent4)).startCommand(0, 6);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s of wall time, running the main looper, until the cleaning toast
        // appears.
        while (!(ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof CleanToastView)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Memory is already clean", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        service.withIntent(toolbar(101)).startCommand(0, 7);
        assertNull(shadowOf(nm).getNotification(110));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void moreScreenChoosesTheItemsAndShowsTheToolbarAgain() {
        ServiceController<LauncherService> service = showToolbar("wifi");
        // Request code 1 is the "more" slot, which opens the item-choosing screen.
        service.withIntent(tap(1)).startCommand(0, 2);
        Intent more = shadowOf(app).getNextStartedActivity();
        NotificationToolbarMoreActivity activity = Robolectric.buildActivity(NotificationToolbarMoreActivity.class, more).setup().get();
        ListView items = (ListView) activity.findViewById(R.id.more_toolbar_items);
        // Row 0 is checked because wifi is already stored.
        assertTrue(items.isItemChecked(0));
        // Clicking row 2 adds torch after wifi, and the screen then starts the service with
        // operation 100 again.
        shadowOf(items).performItemClick(2);
        assertEquals("wifi;torch", LauncherSettings.getNotificationToolbarItems(app));
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(100, again.getIntExtra("extra_tools_notify_operation", -1));
        // Sending that intent to the running service redraws slot 2 with Torch.
        service.withIntent(again).startCommand(0, 3);
        assertEquals("Torch", ((TextView) toolbarView().findViewById(R.id.tools_notify_text2)).getText().toString());
    }

    @Test
    public void launcherStartShowsTheToolbarWhenItIsOn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_notification_toolbar", true).commit();
        org.robolectric.android.controller.ActivityController<Launcher> launcher = TestApps.startLauncher();
        // Starting the launcher with the toolbar on starts the service with operation 100.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TOOLBAR, start.getAction());
        assertEquals(100, start.getIntExtra("extra_tools_notify_operation", -1));
        // The torch's camera failure sends the launcher to ask for the camera permission.
        launcher.newIntent(new Intent(Launcher.ACTION_CHECK_CAMERA));
        assertEquals(android.Manifest.permission.CAMERA,
                shadowOf(launcher.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void keepAliveFlagsHoldTheServiceUntilReleased() {
        String action = "com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherService.ACTION_NOT_BE_KILL";
        LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
        // Flags 200 on the keep-alive action return START_STICKY and keep the service running.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(action).setFlags(200), 0, 1));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Flags 201 on the same action make the service stop itself.
        service.onStartCommand(new Intent(action).setFlags(201), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
