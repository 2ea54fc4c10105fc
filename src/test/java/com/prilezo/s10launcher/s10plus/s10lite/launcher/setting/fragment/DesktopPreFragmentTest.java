/*
 * A Robolectric test that drives the desktop settings screen through the Settings helper, then
 * checks the stored values, the summaries shown on reopening, and how the launcher applies them.
 * Grid size, icon and text scale, margin and notification bar choices are made first. The screen
 * is reopened, then the lock, search bar style and swipe switches are set before returning to the
 * launcher. The helper `swipe` sends a three-event horizontal touch along the workspace's bottom
 * edge to test infinite scrolling and swipe-to-search. Some settings are read through statics such
 * as Workspace.mSwipeGestureOn, so the order of steps matters.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherProvider;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Workspace;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.SearchStyleActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.MaterialListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DesktopPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void desktopItemsAreStoredReadBackAndShownByTheLauncher() {
        // With nine apps installed, India starts at cell 3,0 of the first page's four columns,
        // which the column change to 3 must move.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        // The paid entry point is used to open the settings, and the desktop screen is opened from
        // there.
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment desktop = Settings.open(settings, "desktop");
        // rows first, then columns: they are stored as such, not swapped
        Settings.grid(desktop, "pref_desktop_grid_size", 6, 3);
        // Rows are stored as 6 and columns as 3, the order `grid` received them in.
        assertEquals(6, LauncherSettings.getDesktopGridRows(app));
        assertEquals(3, LauncherSettings.getDesktopGridColumns(app));
        Settings.seek(desktop, "pref_desktop_icon_scale", 70);
        Settings.seek(desktop, "pref_desktop_text_size", 80);
        // The assertions fix the slider mapping: 70 gives a desktop icon scale of 1.2 and 80 a
        // text size of 0.8. The general icon scale stays at 1.0.
        assertEquals(1.2f, LauncherSettings.getDesktopIconScale(app), 0.001f);
        assertEquals(0.8f, LauncherSettings.getDesktopTextSize(app), 0.001f);
        assertEquals(1.0f, LauncherSettings.getIconScale(app), 0f);
        // a margin row opens the material list dialog; the row tapped is stored and shown
        Settings.click(desktop, "pref_desktop_horizontal_margin");
        assertTrue(desktop.findPreference("pref_desktop_horizontal_margin") instanceof MaterialListPreference);
        // Tapping row 2 closes the dialog, stores index 2 and shows "Medium" as the summary.
        Settings.tapRow(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, LauncherSettings.getHorizontalMarginIndex(app));
        assertEquals("Medium", desktop.findPreference("pref_desktop_horizontal_margin").getSummary());

        // hiding the notification bar asks first; yes turns the swipe down gesture to the notifications
        Settings.clickSwitch(desktop, "pref_desktop_hide_notification_bar");
        Settings.confirm();
        // Confirming checks the box and sets the swipe down action to 1, and it also turns on the
        // static swipe gesture flag in Workspace.
        assertTrue(((CheckBoxPreference) desktop.findPreference("pref_desktop_hide_notification_bar")).isChecked());
        assertEquals(1, LauncherSettings.getSwipeDownAction(app));
        assertTrue(Workspace.mSwipeGestureOn);

        // Going back and reopening the screen rebuilds the preferences, so the summaries come from
        // the stored values.
        settings.onBackPressed();
        desktop = Settings.open(settings, "desktop");
        assertEquals("6 x 3", desktop.findPreference("pref_desktop_grid_size").getSummary());
        assertEquals("120%", desktop.findPreference("pref_desktop_icon_scale").getSummary());
        assertEquals("80%", desktop.findPreference("pref_desktop_text_size").getSummary());
        ListPreference margin = (ListPreference) desktop.findPreference("pref_desktop_horizontal_margin");
        // As the row's list does on a pick
        if (margin.getOnPreferenceChangeListener().onPreferenceChange(margin, "2")) {
            margin.setValue("2");
        }
        assertEquals("Medium", margin.getSummary());
        Settings.clickSwitch(desktop, "pref_desktop_lock_desktop");
        Settings.click(desktop, "pref_search_bar_style");
        Intent style = shadowOf(settings).getNextStartedActivity();
        // The style activity is built from the intent the row started. Clicking list position 1
        // picks the style checked later by the square search bar background.
        SearchStyleActivity styles = Robolectric.buildActivity(SearchStyleActivity.class, style).setup().get();
        assertEquals(app.getString(R.string.search_style_title), styles.getActionBar().getTitle());
        styles.getListView().performItemClick(null, 1, 1);

        // Returning to the launcher applies the stored settings to its pages, icons and search
        // bar.
        Launcher launcher = Settings.backToLauncher();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        assertEquals(3, page.getCountX());
        assertEquals(6, page.getCountY());
        BubbleTextView icon = (BubbleTextView) page.getChildAt(0, 0);
        int base = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        // The drawable width is the grid profile's icon size times 1.2, truncated to an int: a
        // base of 96 gives 115.
        assertEquals((int) (base * 1.2f), icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(app.getResources().getDimension(R.dimen.icon_label_text_size) * 0.8f, icon.getTextSize(), 0.01f);
        // India stood at 3,0 of the 4 columns: it moves to the first free cell, and is saved there.
        ItemInfo india = (ItemInfo) page.getChildAt(0, 1).getTag();
        assertEquals("India", india.title);
        // The stored row must show India at 0,1, so the move to the first free cell was saved as
        // well as shown.
        Cursor row = app.getContentResolver().query(LauncherProvider.CONTENT_URI, new String[]{"cellX", "cellY"},
                "_id = ?", new String[]{"" + india.id}, null);
        assertTrue(row.moveToFirst());
        assertEquals("0 1", row.getInt(0) + " " + row.getInt(1));
        row.close();
        int edge = app.getResources().getDimensionPixelSize(R.dimen.desktop_page_edge);
        int step = app.getResources().getDimensionPixelSize(R.dimen.desktop_margin_step);
        // Margin index 2 adds two margin steps to the left padding, and the top padding stays at
        // the page edge.
        assertEquals(edge + 2 * step, page.getPaddingLeft());
        assertEquals(edge, page.getPaddingTop());
        View bar = launcher.findViewById(R.id.search_bar);
        assertEquals(R.drawable.search_bar_bg_square, shadowOf(bar.getBackground()).getCreatedFromResId());
        // The desktop is locked: a long press drags nothing.
        assertFalse(icon.performLongClick());
        assertFalse(launcher.dragController.isDragging());

        // Off the first page the search bar shows only while it is persistent.
        Workspace workspace = launcher.workspace;
        // An empty second page is added so there is a page other than the first to move to.
        workspace.addEmptyScreen();
        workspace.setCurrentPage(1);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        Settings.clickSwitch(desktop, "pref_persistent_search_bar");
        // The page is set again after the switch so the search bar's visibility is worked out
        // anew.
        workspace.setCurrentPage(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Infinite scrolling: past the last page comes the first.
        Settings.clickSwitch(desktop, "pref_destop_enable_infinite_scrolling");
        // A leftward swipe on page 1, the last page, wraps round to page 0.
        swipe(workspace, -300);
        assertEquals(0, workspace.getNextPage());
        // Swipe left for search: a swipe right on the first page opens search.
        TestApps.install(app, "com.google.android.googlequicksearchbox", "Google");
        // The Google search app is installed and its notice is marked as shown, so the swipe opens
        // search with no notice first.
        LauncherSettings.setGoogleSearchNoticeShown(app);
        Settings.clickSwitch(desktop, "pref_enable_allow_swipe_left");
        workspace.setCurrentPage(0);
        // A rightward swipe on page 0 starts the search action and leaves the workspace on page 0.
        swipe(workspace, 300);
        assertEquals("com.google.android.googlequicksearchbox.GOOGLE_SEARCH", shadowOf(launcher).getNextStartedActivity().getAction());
        assertEquals(0, workspace.getNextPage());
    }

    private static void swipe(Workspace w, float dx) {
        long t = SystemClock.uptimeMillis();
        // The swipe is centred on the workspace along its bottom edge. With a width of 1080 and dx
        // of -300, x goes 690, 540, 390 at 0, 20 and 40 ms.
        float x = (w.getWidth() - dx) / 2, y = w.getHeight() - 5;
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
