/*
 * Tests the launcher's edit (overview) mode under Robolectric: a long press enters it, its buttons
 * start settings and wallpaper activities, and the done button leaves it. The click helper taps a
 * view, advances the looper past Launcher.CLICK_DELAY so the delayed action runs, and returns the
 * next started activity, which is null when none was started. idle and click have package access
 * so FirstRunTest can reuse them.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent click(Launcher launcher, int id) {
        launcher.findViewById(id).performClick();
        // The 50 ms on top of CLICK_DELAY makes sure the posted click action has run before the
        // started activity is read.
        idle(Launcher.CLICK_DELAY + 50);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void longPressEntersEditModeWhoseButtonsOpenSettingsAndWallpaperAndLeave() {
        Launcher launcher = TestApps.startLauncher().get();
        Workspace workspace = launcher.workspace;
        long now = SystemClock.uptimeMillis();
        float x = workspace.getWidth() - 5, y = workspace.getHeight() - 5;
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the pointer down for 1000 ms of looper time lets the long press fire before
        // ACTION_UP is sent.
        idle(1000);
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle(Launcher.CLICK_DELAY + 50);
        assertTrue(workspace.isInOverviewMode());
        assertEquals(Launcher.STATE_OVERVIEW, launcher.state);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());

        assertEquals(SettingsActivity.class.getName(), click(launcher, R.id.overview_settings_button).getComponent().getClassName());
        Intent chooser = click(launcher, R.id.overview_wallpaper_button);
        // The wallpaper button sends a chooser whose wrapped intent carries ACTION_SET_WALLPAPER.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A long press on the settings button goes to the system settings package instead of
        // SettingsActivity.
        launcher.findViewById(R.id.overview_settings_button).performLongClick();
        idle(Launcher.CLICK_DELAY + 50);
        assertEquals("com.android.settings", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // In the drawer's states the settings button opens the system settings.
        launcher.state = 3;
        assertEquals("com.android.settings", click(launcher, R.id.overview_settings_button).getComponent().getPackageName());

        // A second tap within the delay takes back the first: the panel opens once, after the last tap.
        View panel = launcher.findViewById(R.id.edit_mode_tab_host);
        launcher.findViewById(R.id.overview_widgets_button).performClick();
        idle(100);
        launcher.findViewById(R.id.overview_widgets_button).performClick();
        idle(100);
        assertEquals(View.GONE, panel.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Done leaves overview mode, hides the panel and returns the state to STATE_WORKSPACE.
        click(launcher, R.id.overview_done_button);
        assertFalse(workspace.isInOverviewMode());
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
        assertEquals(Launcher.STATE_WORKSPACE, launcher.state);
    }
}
