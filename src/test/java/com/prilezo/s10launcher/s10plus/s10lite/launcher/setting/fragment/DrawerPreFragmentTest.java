/*
 * Drives the app drawer settings page and the drawer sorting screen under Robolectric. The first
 * test sets sorting, portrait and landscape grids, icon background, icon scale, text size, slide
 * orientation and animation, and checks each stored value. It then checks the summaries after
 * reopening the page and the drawer the launcher builds, switching to list orientation to see the
 * A-Z ruler follow its switch. The second test builds the sorting screen as CountingSortScreen,
 * which counts registered receivers, recreates it and routes a custom order through its editor's
 * result. It then sends a screen-off broadcast to see the screen close and unregister.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AllAppsListView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.DrawerTest;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.HideAppsShowActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.PagedViewIcon;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.DrawerSortingPrefActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerPreFragmentTest {
    /**
     * The application that apps are installed into and settings are read from; Robolectric builds
     * it fresh for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerItemsAreStoredReadBackAndShownByTheLauncher() {
        String[] names = {"Alpha", "Bravo", "Charlie"};
        for (int i = 0; i < names.length; i++) {
            TestApps.install(app, "com.example." + names[i].toLowerCase(), names[i]);
            // Install times 1, 3 and 2 make Bravo the newest, then Charlie, then Alpha, the order
            // the drawer is expected to show later.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example." + names[i].toLowerCase())
                    .firstInstallTime = new long[]{1, 3, 2}[i];
        }
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment drawer = Settings.open(settings, "drawer");
        // Toggles the A-Z bar switch on; the list view's ruler checked at the end depends on it.
        Settings.clickSwitch(drawer, "pref_drawer_enable_quick_A_Z_bar");
        Settings.click(drawer, "pref_apps_sort_new_second");
        // Row 1 of the sort list is stored as mode 1, which orders by install date as the drawer
        // check shows.
        Settings.tapRow(1);
        assertEquals(1, LauncherSettings.getAppsSortMode(app));
        // Read before the drawer grid changes, to show afterwards that the desktop's row count is
        // untouched.
        int desktopRows = LauncherSettings.getDesktopGridRows(app);
        // grid takes rows then columns: 6 rows by 4 columns here, and 3 by 8 for landscape, giving
        // 8 landscape columns.
        Settings.grid(drawer, "pref_drawer_grid_size", 6, 4);
        Settings.grid(drawer, "pref_drawer_landscape_grid_size", 3, 8);
        assertEquals(6, LauncherSettings.getDrawerGridRows(app));
        assertEquals(4, LauncherSettings.getDrawerGridColumns(app));
        assertEquals(8, LauncherSettings.getDrawerLandscapeGridColumns(app));
        // the drawer's grid leaves the desktop's alone
        assertEquals(desktopRows, LauncherAppState.getInstance().getGridProfile().getConfig().numRows);
        // Transparency 51 of 255 leaves an alpha of 255 - 51 = 204, and the page shows 51 / 255 as
        // 20%.
        Settings.seek(drawer, "pref_iconbg_transparent", 51);
        // Bar 30 becomes icon scale 0.8 and bar 90 becomes text size 0.9.
        Settings.seek(drawer, "pref_drawer_icon_scale", 30);
        Settings.seek(drawer, "pref_drawer_text_size", 90);
        assertEquals(204, LauncherSettings.getDrawerIconBgAlpha(app));
        assertEquals(0.8f, LauncherSettings.getDrawerIconScale(app), 0.001f);
        assertEquals(0.9f, LauncherSettings.getDrawerTextSize(app), 0.001f);
        Settings.click(drawer, "pref_drawer_slide_orientation");
        // Row 3 is the list orientation, shown as List, and it disables the transition effect row.
        Settings.tapRow(3);
        assertEquals("List", drawer.findPreference("pref_drawer_slide_orientation").getSummary());
        assertFalse(drawer.findPreference("pref_drawer_transition_effect").isEnabled());
        Settings.click(drawer, "pref_drawer_slide_orientation");
        // Back to row 0 so the launcher is first checked in paged form.
        Settings.tapRow(0);
        Settings.click(drawer, "pref_drawer_transition_animation");
        // Row 1 stores the Circle animation; after it, pages are drawn as cards and labels are
        // black.
        Settings.tapRow(1);
        assertEquals("Circle", LauncherSettings.getDrawerTransitionAnimation(app));
        assertTrue(LauncherSettings.isDrawerPagesAsCards(app));
        assertEquals(Color.BLACK, LauncherSettings.getDrawerLabelColor(app));

        Settings.click(drawer, "pref_drawer_folders");
        // Both rows leave the settings page: folders starts an activity for a result with code 34,
        // and hidden apps starts HideAppsShowActivity with a plain start.
        assertEquals(34, shadowOf(settings).getNextStartedActivityForResult().requestCode);
        Settings.click(drawer, "pref_hide_apps");
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.onBackPressed();
        drawer = Settings.open(settings, "drawer");
        assertEquals("6 x 4", drawer.findPreference("pref_drawer_grid_size").getSummary());
        assertEquals("20%", drawer.findPreference("pref_iconbg_transparent").getSummary());
        assertEquals("80%", drawer.findPreference("pref_drawer_icon_scale").getSummary());

        Launcher launcher = Settings.backToLauncher();
        // The drawer's first page is a CellLayout with the 4 by 6 grid set above.
        CellLayout page = (CellLayout) launcher.appsCustomizeContent.getChildAt(0);
        assertEquals(4, page.getCountX());
        assertEquals(6, page.getCountY());
        PagedViewIcon icon = (PagedViewIcon) page.getChildAt(0, 0);
        int base = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        // The icon is the top drawable at 80% of the profile's icon size, and the label is 0.9
        // times the default label size.
        assertEquals((int) (base * 0.8f), icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(app.getResources().getDimension(R.dimen.icon_label_text_size) * 0.9f, icon.getTextSize(), 0.01f);
        assertEquals(Color.BLACK, icon.getCurrentTextColor());
        int opaque = Color.alpha(app.getResources().getColor(R.color.apps_customize_bg));
        // The drawer background keeps its own opacity scaled by 204/255 in integer math: an alpha
        // of 255 becomes 204, and an alpha of 200 becomes 160.
        assertEquals(opaque * 204 / 255, launcher.appsCustomizeHost.getBackground().getAlpha());
        // by install date, the newest first, in the pages and in the list, beside the A-Z ruler
        assertEquals("[Bravo, Charlie, Alpha]", DrawerTest.drawerTitles(launcher).toString());
        Settings.click(drawer, "pref_drawer_slide_orientation");
        Settings.tapRow(3);
        // In list orientation the drawer's first page is an AllAppsListView, whose adapter keeps
        // the same install-date order.
        AllAppsListView list = (AllAppsListView) Settings.backToLauncher().appsCustomizeContent.getPageAt(0);
        assertEquals("Bravo", String.valueOf(((AppInfo) list.listView.getAdapter().getItem(0)).title));
        assertEquals(View.VISIBLE, list.rulerView.getVisibility());
        // Turning the A-Z switch off again hides the ruler on the next launcher build.
        Settings.clickSwitch(drawer, "pref_drawer_enable_quick_A_Z_bar");
        list = (AllAppsListView) Settings.backToLauncher().appsCustomizeContent.getPageAt(0);
        assertEquals(View.GONE, list.rulerView.getVisibility());
    }

    @Test
    public void sortingScreenOpensTheCustomOrderEditorAndClosesWhenTheScreenGoesOff() {
        SettingsActivity settings = Settings.openPaidFromLauncher();
        Settings.click(Settings.open(settings, "drawer"), "pref_drawer_sorting");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // turned, the screen shows its restored list alone
        ActivityController<CountingSortScreen> controller = Robolectric.buildActivity(CountingSortScreen.class, intent).setup().recreate();
        DrawerSortingPrefActivity sorting = controller.get();
        assertEquals(1, ((ViewGroup) sorting.findViewById(R.id.fragment_container)).getChildCount());
        // The settings fragment is found by its tag, and idle lets pending work settle before its
        // rows are clicked.
        PreferenceFragment sort = (PreferenceFragment) sorting.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        Settings.idle();
        Settings.click(sort, "pref_apps_sort_new_second");
        Settings.tapRow(1);
        assertEquals(1, LauncherSettings.getAppsSortMode(app));
        // While sorting by install date, the A-Z bar row is disabled.
        assertFalse(sort.findPreference("pref_drawer_enable_quick_A_Z_bar").isEnabled());
        Settings.click(sort, "pref_apps_sort_new_second");
        // Row 2 is the custom order: it starts the editor for a result instead of changing the
        // stored mode.
        Settings.tapRow(2);
        // the custom order is stored by its editor, not by the list
        assertEquals(1, LauncherSettings.getAppsSortMode(app));
        ShadowActivity.IntentForResult editor = shadowOf(sorting).getNextStartedActivityForResult();
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(), editor.intent.getComponent().getClassName());
        // A request started from a fragment carries the fragment's index above the low 16 bits, so
        // only those bits are compared with 301.
        assertEquals(301, editor.requestCode & 0xffff);
        // Sets mode 3 before delivering RESULT_OK; the list then shows 3, read from storage rather
        // than from the click.
        LauncherSettings.setAppsSortMode(app, 3);
        shadowOf(sorting).receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertEquals("3", ((ListPreference) sort.findPreference("pref_apps_sort_new_second")).getValue());

        // the screen-off receiver is registered on the screen, which unregisters it, and closes it
        assertEquals(1, ((CountingSortScreen) sorting).receivers);
        // The broadcast goes through the application, and idle delivers it to the screen's
        // receiver, which finishes the screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Settings.idle();
        assertTrue(sorting.isFinishing());
        // Taking the screen through pause, stop and destroy must bring the count back to zero.
        controller.pause().stop().destroy();
        assertEquals(0, ((CountingSortScreen) sorting).receivers);
    }

    /** Counts the receivers registered on the sorting screen. */
    public static class CountingSortScreen extends DrawerSortingPrefActivity {
        /**
         * A net count, incremented on each register and decremented on each unregister, so 1 means
         * one live receiver and 0 means all were removed.
         */
        int receivers;

        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            receivers++;
            // Delegates so the real receiver is registered and the screen-off broadcast still
            // reaches it.
            return super.registerReceiver(receiver, filter);
        }

        @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            receivers--;
            super.unregisterReceiver(receiver);
        }
    }
}
