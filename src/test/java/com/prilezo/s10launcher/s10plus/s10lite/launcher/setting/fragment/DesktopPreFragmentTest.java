package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceFragment;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Workspace;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.MaterialListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DesktopPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void desktopItemsAreStoredReadBackAndShownByTheLauncher() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment desktop = Settings.open(settings, "desktop");
        // rows first, then columns: they are stored as such, not swapped
        Settings.grid(desktop, "pref_desktop_grid_size", 6, 3);
        assertEquals(6, LauncherSettings.getDesktopGridRows(app));
        assertEquals(3, LauncherSettings.getDesktopGridColumns(app));
        Settings.seek(desktop, "pref_desktop_icon_scale", 70);
        Settings.seek(desktop, "pref_desktop_text_size", 80);
        assertEquals(1.2f, LauncherSettings.getDesktopIconScale(app), 0.001f);
        assertEquals(0.8f, LauncherSettings.getDesktopTextSize(app), 0.001f);
        assertEquals(1.0f, LauncherSettings.getIconScale(app), 0f);
        // a margin row opens the material list dialog; the row tapped is stored and shown
        Settings.click(desktop, "pref_desktop_horizontal_margin");
        assertTrue(desktop.findPreference("pref_desktop_horizontal_margin") instanceof MaterialListPreference);
        Settings.tapRow(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, LauncherSettings.getHorizontalMarginIndex(app));
        assertEquals("Medium", desktop.findPreference("pref_desktop_horizontal_margin").getSummary());

        // hiding the notification bar asks first; yes turns the swipe down gesture to the notifications
        Settings.clickSwitch(desktop, "pref_desktop_hide_notification_bar");
        Settings.confirm();
        assertTrue(((CheckBoxPreference) desktop.findPreference("pref_desktop_hide_notification_bar")).isChecked());
        assertEquals(1, LauncherSettings.getSwipeDownAction(app));
        assertTrue(Workspace.mSwipeGestureOn);

        settings.onBackPressed();
        desktop = Settings.open(settings, "desktop");
        assertEquals("6 x 3", desktop.findPreference("pref_desktop_grid_size").getSummary());
        assertEquals("120%", desktop.findPreference("pref_desktop_icon_scale").getSummary());
        assertEquals("80%", desktop.findPreference("pref_desktop_text_size").getSummary());

        Launcher launcher = Settings.backToLauncher();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        assertEquals(3, page.getCountX());
        assertEquals(6, page.getCountY());
        BubbleTextView icon = (BubbleTextView) page.getChildAt(0, 0);
        int base = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        assertEquals((int) (base * 1.2f), icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(app.getResources().getDimension(R.dimen.icon_label_text_size) * 0.8f, icon.getTextSize(), 0.01f);
    }
}
