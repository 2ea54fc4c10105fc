/*
 * Robolectric test that takes the theme page's settings through to the launcher's icons. The test
 * opens the paid settings and changes icon scale, text size, the size preset, the font and
 * two-line labels. It reads the values back through LauncherSettings and through row summaries on
 * a reopened page. It then returns to the launcher and measures the icons in the workspace, dock
 * and drawer.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Typeface;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.PagedViewIcon;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.ThemeStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemePreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themeItemsAreStoredReadBackAndShownByTheLauncher() throws Exception {
        // Seven apps are installed, so the workspace, dock and drawer each have an icon at cell
        // (0, 0) to measure.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment theme = Settings.open(settings, "theme");
        // Both theme rows must start the theme store activity; the key is the assertion message,
        // so a failure names the row.
        for (String key : new String[]{"pref_icon_theme", "pref_icon_packs"}) {
            Settings.click(theme, key);
            assertEquals(key, ThemeStoreTabHostActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The same dialog seek bar maps to different values per row: progress 70 gives icon scale
        // 1.2, and progress 110 gives text size 1.1.
        Settings.seek(theme, "pref_icon_scale", 70);
        Settings.seek(theme, "pref_theme_all_text_size", 110);
        assertEquals(1.2f, LauncherSettings.getIconScale(app), 0.001f);
        assertEquals(1.1f, LauncherSettings.getAllTextSize(app), 0.001f);
        // the largest size preset: bigger icons and labels, one row and column less in the drawer
        Settings.click(theme, "pref_theme_ui_size_mode");
        // Row 3 is the largest preset: it overrides both values above with 1.4 (summary 140%) and
        // sets 4 drawer rows.
        Settings.tapRow(3);
        assertEquals(1.4f, LauncherSettings.getIconScale(app), 0.001f);
        assertEquals("140%", theme.findPreference("pref_theme_all_text_size").getSummary());
        assertEquals(4, LauncherSettings.getDrawerGridRows(app));

        // the font scan shows its progress and closes when it is done
        Settings.click(theme, "pref_theme_scan_font");
        Dialog scan = ShadowDialog.getLatestDialog();
        // Waits at most 100 × 50 ms = 5 s, and idles the looper each time so that the dialog's
        // posted close can run.
        for (int n = 0; n < 100 && scan.isShowing(); n++) {
            Thread.sleep(50);
            Settings.idle();
        }
        assertFalse(scan.isShowing());
        assertTrue(((TextView) scan.findViewById(R.id.theme_scan_font_count)).getText().toString().endsWith("fonts found"));
        Settings.click(theme, "pref_theme_select_font");
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // The list item at position 2 stores the font value "serif".
        fonts.getListView().performItemClick(null, 2, 2);
        Settings.idle();
        assertEquals("serif", LauncherSettings.getPrefString(app, "pref_theme_select_font"));
        // This switch is checked at the end through the drawer icon's two-line limit.
        Settings.clickSwitch(theme, "pref_drawer_display_label_as_two_lines");

        settings.onBackPressed();
        // The page is reopened so its summaries are read from the stored values.
        theme = Settings.open(settings, "theme");
        assertEquals("140%", theme.findPreference("pref_icon_scale").getSummary());
        assertEquals("Huge", theme.findPreference("pref_theme_ui_size_mode").getSummary());

        // The launcher is stopped and restarted, which makes it bind the changed settings.
        Launcher launcher = Settings.backToLauncher();
        BubbleTextView icon = (BubbleTextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0, 0);
        // The expected width is 52 dp × density × 1.4, cut to an int; at density 1.0 that is 72.8,
        // giving 72.
        assertEquals((int) (52 * app.getResources().getDisplayMetrics().density * 1.4f), icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(app.getResources().getDimension(R.dimen.icon_label_text_size) * 1.4f, icon.getTextSize(), 0.01f);
        assertEquals(Typeface.SERIF, icon.getTypeface());
        // the dock's row holds its bigger icons and their labels whole, inside the screen
        BubbleTextView dockIcon = (BubbleTextView) launcher.hotseat.getChildAt(0, 0);
        int[] at = new int[2];
        dockIcon.getLocationOnScreen(at);
        // The label fits when the top padding plus the text layout's height is within the view's
        // height.
        assertTrue(dockIcon.getTotalPaddingTop() + dockIcon.getLayout().getHeight() <= dockIcon.getHeight());
        // The icon's top on screen plus its height must stay within the window's decor view.
        assertTrue(at[1] + dockIcon.getHeight() <= launcher.getWindow().getDecorView().getHeight());
        PagedViewIcon drawerIcon = (PagedViewIcon) ((CellLayout) launcher.appsCustomizeContent.getPageAt(0)).getChildAt(0, 0);
        assertEquals(Typeface.SERIF, drawerIcon.getTypeface());
        assertEquals(2, drawerIcon.getMaxLines());
    }
}
