package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.DockBgSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dockItemsAreStoredReadBackAndShownByTheLauncher() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment dock = Settings.open(settings, "dock");
        Settings.click(dock, "pref_dock_background");
        Intent background = shadowOf(settings).getNextStartedActivity();
        assertEquals(DockBgSettingActivity.class.getName(), background.getComponent().getClassName());
        DockBgSettingActivity styles = Robolectric.buildActivity(DockBgSettingActivity.class, background).setup().get();
        styles.getListView().performItemClick(null, 2, 2);
        assertEquals(2, LauncherSettings.getDockStyle(app));

        Settings.click(dock, "pref_dock_icons");
        Settings.tapRow(4);
        // seven icons leave no room for a background
        assertEquals(0, LauncherSettings.getDockStyle(app));
        LauncherSettings.setDockStyle(app, "2");
        Settings.click(dock, "pref_dock_icons");
        Settings.tapRow(1);
        assertEquals(4, LauncherSettings.getHotseatCount(app, 0));
        Settings.seek(dock, "pref_dock_icon_size", 30);
        assertEquals(0.8f, LauncherSettings.getDockIconScale(app), 0.001f);

        settings.onBackPressed();
        dock = Settings.open(settings, "dock");
        assertEquals("80%", dock.findPreference("pref_dock_icon_size").getSummary());
        assertEquals("4", dock.findPreference("pref_dock_icons").getSummary());
        Settings.clickSwitch(dock, "pref_hotseat_search");

        Launcher launcher = Settings.backToLauncher();
        assertEquals(4, launcher.hotseat.getCountX());
        BubbleTextView icon = (BubbleTextView) launcher.hotseat.getChildAt(0, 0);
        int base = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        assertEquals((int) (base * 0.8f), icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(app.getResources().getColor(R.color.hotseat_bg_dark),
                ((ColorDrawable) launcher.findViewById(R.id.dock).getBackground()).getColor());
        assertEquals(launcher.findViewById(R.id.dock), launcher.findViewById(R.id.search_bar).getParent());

        // A swipe up on a dock icon runs its gesture (4 opens the drawer) only while dock icon gestures are on.
        LauncherSettings.putString(app, "pref_item_gesture_" + ((ItemInfo) icon.getTag()).id, "4");
        swipeUp(icon);
        assertEquals(View.GONE, launcher.appsCustomizeHost.getVisibility());
        Settings.clickSwitch(dock, "pref_dock_allow_dock_icon_gesture");
        swipeUp(icon);
        assertEquals(View.VISIBLE, launcher.appsCustomizeHost.getVisibility());
    }

    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 0, 0));
        Settings.idle();
    }
}
