/*
 * One Robolectric test that drives the sidebar window a LauncherService adds alongside the
 * toolbar, with the Launcher running next to it. The sidebar is taken as the first view in the
 * service's window manager, and its tools reach the launcher or the service. The app picker goes
 * through the launcher's activity result and back to the service as a new start command, the
 * brightness bar is applied by the launcher, and the memory dial ends by starting
 * ClearAdDialogActivity. The stored memory figures fix what the dial shows.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.ClearAdDialogActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.welrovan.sidebar.widget.SidebarBrightness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sidebarShowsWithTheToolbarAndItsToolsWork() {
        ComponentName notes = TestApps.install(app, "com.example.notes", "Notes");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB in total and 1L << 30 is 1 GiB free, so 3 of 4 GiB are in use: the 75
        // the dial must show.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ServiceController<LauncherService> service = LauncherServiceTest.showToolbar("wifi");
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        // The sidebar is the first view added to this service's window manager.
        View sidebar = windows.getViews().get(0);
        Launcher launcher = TestApps.startLauncher().get();
        sidebar.findViewById(R.id.sidebar_handle).performClick();
        assertEquals(View.VISIBLE, sidebar.findViewById(R.id.sidebar_content).getVisibility());

        // Add: the launcher's app picker; the picked apps show in the sidebar and start from it.
        sidebar.findViewById(R.id.sidebar_add_apps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), picker.getComponent().getClassName());
        // Answers the picker with the Notes component as a flattened name ending in ';' under
        // "intent_key_apps". The launcher passes it on by starting the service, and that start
        // intent is replayed into the running service with flags 0 and start id 2, after which the
        // sidebar's first app entry must start Notes.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", notes.flattenToString() + ";"));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        ((ViewGroup) sidebar.findViewById(R.id.sidebar_apps)).getChildAt(0).performClick();
        // The started activity is read from the application rather than the launcher, since the
        // tap comes from the service's window.
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());

        // Letting go of the brightness bar makes the launcher apply it.
        SidebarBrightness brightness = (SidebarBrightness) sidebar.findViewById(R.id.sidebar_brightness);
        brightness.setProgress(200);
        // Only the end of the touch is reported. The launcher then stores 200 in the system
        // setting and sets its window brightness to 200 / 255, about 0.784, on the 0 to 1 scale of
        // a window's screenBrightness.
        brightness.onStopTrackingTouch(brightness);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(200 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);

        // The memory dial shows 75 % in use, counts down and up again, then the result screen opens.
        ViewGroup clean = (ViewGroup) sidebar.findViewById(R.id.sidebar_clean);
        assertEquals(75, ((ProgressBar) clean.getChildAt(0)).getProgress());
        // Earlier starts are cleared, so the loop below only sees the one the clean animation
        // leads to.
        shadowOf(app).clearNextStartedActivities();
        clean.performClick();
        Intent result = null;
        // Polls for up to 10 seconds of real time, advancing the main looper 15 ms at a time,
        // until an activity start shows up.
        long end = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ClearAdDialogActivity.class.getName(), result.getComponent().getClassName());
        // 270 degrees is three quarters of a full turn, the same 75 % share the dial showed.
        assertEquals(270f, result.getFloatExtra("sweepAngle", 0f), 0.01f);
        // Running the result screen with that intent shows the dialog whose message is checked
        // next.
        Robolectric.buildActivity(ClearAdDialogActivity.class, result).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Memory is already clean", shadowOf(dialog).getMessage().toString());

        // The settings switch stores "off" before the service runs operation 101.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_notification_toolbar", false).commit();
        // With the setting off, the value 101 sent through LauncherServiceTest.toolbar makes the
        // service take the sidebar out of the window manager.
        service.withIntent(LauncherServiceTest.toolbar(101)).startCommand(0, 2);
        assertFalse(windows.getViews().contains(sidebar));
    }
}
