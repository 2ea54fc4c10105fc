/*
 * Drives the dock settings page under Robolectric and checks each choice three ways: the value
 * stored in LauncherSettings, the summary shown when the page is reopened, and the launcher's dock
 * after returning to it. The first test sets background style, icon count, icon size, the search
 * bar and icon gestures in one sequence, so later steps depend on the values left by earlier ones.
 * The second test stores widgets straight into the model with addWidget and drags them onto the
 * dock with dropOnDock. It does this before and after the dock page allows widgets there, then
 * starts a fresh launcher to see that the drop was saved.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppWidgetItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.CellLayout;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.DragObject;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DockPreFragmentTest {
    /**
     * The application each test installs apps into and reads settings from; Robolectric builds a
     * fresh one for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dockItemsAreStoredReadBackAndShownByTheLauncher() {
        // Installs six test apps under com.example plus the lower-case name before settings open,
        // so the launcher starts with icons to show in the dock.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        // Opens the paid settings from a running launcher, which stays behind so backToLauncher
        // can return to it later.
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment dock = Settings.open(settings, "dock");
        Settings.click(dock, "pref_dock_background");
        // The background row starts the style chooser with a plain start, so the test builds that
        // activity itself from the captured intent.
        Intent background = shadowOf(settings).getNextStartedActivity();
        assertEquals(DockBgSettingActivity.class.getName(), background.getComponent().getClassName());
        DockBgSettingActivity styles = Robolectric.buildActivity(DockBgSettingActivity.class, background).setup().get();
        // Clicks list position 2 with id 2, which is stored as dock style 2.
        styles.getListView().performItemClick(null, 2, 2);
        assertEquals(2, LauncherSettings.getDockStyle(app));

        Settings.click(dock, "pref_dock_icons");
        Settings.tapRow(4);
        // seven icons leave no room for a background
        assertEquals(0, LauncherSettings.getDockStyle(app));
        // Puts style 2 back directly before picking four icons with row 1, so the dock has a
        // background again when the launcher is checked.
        LauncherSettings.setDockStyle(app, "2");
        Settings.click(dock, "pref_dock_icons");
        Settings.tapRow(1);
        assertEquals(4, LauncherSettings.getHotseatCount(app, 0));
        // Bar position 30 is stored as scale 0.8, which the reopened page shows as 80%.
        Settings.seek(dock, "pref_dock_icon_size", 30);
        assertEquals(0.8f, LauncherSettings.getDockIconScale(app), 0.001f);

        // Backing out and reopening the page rebuilds its summaries from the stored values.
        settings.onBackPressed();
        dock = Settings.open(settings, "dock");
        assertEquals("80%", dock.findPreference("pref_dock_icon_size").getSummary());
        assertEquals("4", dock.findPreference("pref_dock_icons").getSummary());
        // Turns on the dock search bar; the launcher check below finds the search bar inside the
        // dock view.
        Settings.clickSwitch(dock, "pref_hotseat_search");

        // backToLauncher returns the launcher rebuilt with these settings, so its hotseat has the
        // four columns picked above.
        Launcher launcher = Settings.backToLauncher();
        assertEquals(4, launcher.hotseat.getCountX());
        BubbleTextView icon = (BubbleTextView) launcher.hotseat.getChildAt(0, 0);
        int base = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        // The top compound drawable is the icon; with a base size of 100 px its width is (int)
        // (100 * 0.8) = 80.
        assertEquals((int) (base * 0.8f), icon.getCompoundDrawables()[1].getBounds().width());
        // Dock style 2 paints the dock with the dark hotseat color.
        assertEquals(app.getResources().getColor(R.color.hotseat_bg_dark),
                ((ColorDrawable) launcher.findViewById(R.id.dock).getBackground()).getColor());
        assertEquals(launcher.findViewById(R.id.dock), launcher.findViewById(R.id.search_bar).getParent());

        // A swipe up on a dock icon runs its gesture (4 opens the drawer) only while dock icon gestures are on.
        LauncherSettings.putString(app, "pref_item_gesture_" + ((ItemInfo) icon.getTag()).id, "4");
        // Dock icon gestures are still off here, so this swipe leaves the drawer hidden.
        swipeUp(icon);
        assertEquals(View.GONE, launcher.appsCustomizeHost.getVisibility());
        Settings.clickSwitch(dock, "pref_dock_allow_dock_icon_gesture");
        swipeUp(icon);
        assertEquals(View.VISIBLE, launcher.appsCustomizeHost.getVisibility());
    }

    /**
     * Sends down, move and up to one view 20 ms apart at x 10, from y 200 through 100 to 0, so the
     * finger travels 200 px upward in 40 ms; the coordinates are in the view's own space.
     */
    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 0, 0));
        // Runs the work the gesture posted, such as opening the drawer, before the caller checks
        // visibility.
        Settings.idle();
    }

    /** Saves a custom widget of the span on the first page. */
    private long addWidget(int x, int y, int spanX, int spanY) {
        // Takes the id from LauncherAppState.nextId, narrowed to int for the constructor; the same
        // id is returned so callers can find the widget later.
        AppWidgetItemInfo widget = new AppWidgetItemInfo((int) LauncherAppState.getInstance().nextId(), null);
        widget.itemType = ItemInfo.ITEM_TYPE_CUSTOM_WIDGET;
        widget.widgetType = 8092;
        widget.spanX = spanX;
        widget.spanY = spanY;
        // Writes the widget to the database on desktop screen 0 at cell (x, y), with the span set
        // just above.
        LauncherModel.addItemToDatabase(app, widget, ItemInfo.CONTAINER_DESKTOP, 0, x, y);
        return widget.id;
    }

    /** Long-presses a widget and drops it with its top-left on a dock cell; whether the dock took it. */
    private static boolean dropOnDock(Launcher launcher, View widget, int cell) {
        // The long click must start a drag; the drag controller's current object then carries the
        // offsets used to place the widget's corner.
        assertTrue(widget.performLongClick());
        int[] dock = launcher.getDragLayer().getLocationInDragLayer(launcher.hotseat);
        DragObject d = launcher.dragController.getDragObject();
        // Aims at the given dock cell: dock left plus cell times cell width, plus the drag offsets
        // so the widget's top-left lands there, plus 2 px to fall inside the cell. With the dock
        // at x 0, cell width 100, cell 2 and xOffset 30, x is 0 + 200 + 30 + 2 = 232.
        boolean dropped = launcher.dragController.drop(dock[0] + cell * launcher.hotseat.getCellWidth() + d.xOffset + 2,
                dock[1] + d.yOffset + 2);
        // Lets the drop settle on the main looper for a second before the caller inspects the
        // dock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dropped;
    }

    @Test
    public void aWidgetOfOneRowGoesInTheDockWhileTheDockPageLetsIt() {
        // A two-by-one widget at (0, 0) and a one-by-two widget at (3, 0) on the first page; only
        // the first fits the dock's single row.
        long wide = addWidget(0, 0, 2, 1);
        addWidget(3, 0, 1, 2);
        SettingsActivity settings = Settings.openFromLauncher();
        CellLayout page = (CellLayout) Settings.launcher.get().workspace.getChildAt(0);
        // With widgets not yet allowed in the dock, the drop on dock cell 2 is refused.
        assertFalse(dropOnDock(Settings.launcher.get(), page.getChildAt(0, 0), 2));

        Settings.clickSwitch(Settings.open(settings, "dock"), "pref_dock_allow_widgets_in_dock");
        assertTrue(LauncherSettings.getFlag(app, "pref_dock_allow_widgets_in_dock"));
        Launcher launcher = Settings.backToLauncher();
        page = (CellLayout) launcher.workspace.getChildAt(0);
        // Two rows do not fit the dock's one.
        assertFalse(dropOnDock(launcher, page.getChildAt(3, 0), 2));
        // The wide widget is accepted and sits in dock cell 2 under its own id.
        assertTrue(dropOnDock(launcher, page.getChildAt(0, 0), 2));
        assertEquals(wide, ((ItemInfo) launcher.hotseat.getChildAt(2, 0).getTag()).id);

        // A fresh launcher reads the dock back from the database: the widget is still at cell 2,
        // and cell 3 returns the same view because the widget spans two columns.
        launcher = TestApps.startLauncher().get();
        View widget = launcher.hotseat.getChildAt(2, 0);
        assertEquals(wide, ((ItemInfo) widget.getTag()).id);
        assertEquals(widget, launcher.hotseat.getChildAt(3, 0));
    }
}
