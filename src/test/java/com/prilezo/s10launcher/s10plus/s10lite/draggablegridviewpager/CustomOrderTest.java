/*
 * Drives the drag-to-reorder grid editor with synthetic touches, then checks that the new order is
 * saved and that the app drawer sorts by it. After that it checks two order comparators for
 * consistency. touch turns a cell index into the centre of that cell on a five-by-five grid and
 * sends one MotionEvent. assertContract checks that each app compares equal to itself and that
 * every pair gives opposite signs. A launcher is started before the editor, so a pause and resume
 * of that same controller shows the drawer with the saved order.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.DrawerRulesTest;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.DrawerTest;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppDataManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The pager is split into five equal columns and rows. For cell 2 on a 500 by 500 pager, x =
     * (2 + 0.5) * 100 = 250 and y = (0 + 0.5) * 100 = 50. Down time and event time are the same
     * instant, and the meta state is 0.
     */
    private static void touch(DraggableGridViewPager pager, int action, int cell) {
        float x = (cell % 5 + 0.5f) * pager.getWidth() / 5;
        float y = (cell / 5 + 0.5f) * pager.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * The raw Comparator accepts both comparator types. A failing pair here means the order is
     * inconsistent, which Collections.sort may reject with an exception.
     */
    private static void assertContract(Comparator order, List<AppInfo> apps) {
        for (AppInfo a : apps) {
            assertEquals(0, order.compare(a, a));
            for (AppInfo b : apps) {
                assertEquals(Integer.signum(order.compare(a, b)), -Integer.signum(order.compare(b, a)));
            }
        }
    }

    @Test
    public void draggedOrderIsSavedAndTheDrawerSortsByIt() {
        DrawerTest.startWithApps(context, "Alpha", "Bravo", "Charlie", "Delta", "Echo");
        ActivityController<Launcher> controller = TestApps.startLauncher();
        DraggableGridViewPagerTestActivity editor = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        DraggableGridViewPager pager = (DraggableGridViewPager) editor.findViewById(R.id.draggable_grid_view_pager);
        assertEquals(5, pager.getChildCount());
        touch(pager, MotionEvent.ACTION_DOWN, 0);
        // Idling past the long-press timeout before moving lets the pager treat the press as a
        // long press and pick up the item in cell 0.
        DrawerTest.idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(pager, MotionEvent.ACTION_MOVE, 2);
        // Dropping cell 0's app on cell 2 moves the two apps after it up one place, which gives
        // the drawer order asserted below.
        touch(pager, MotionEvent.ACTION_UP, 2);
        DrawerTest.idle(100);
        editor.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Pressing done also switches the stored sort mode to 3.
        assertEquals(3, LauncherSettings.getAppsSortMode(context));

        // Pausing and resuming the launcher makes it show the drawer with the saved order.
        controller.pause().resume();
        assertEquals("[Bravo, Charlie, Alpha, Delta, Echo]", DrawerTest.drawerTitles(controller.get()).toString());

        // Both order comparators keep the contract with unknown apps and equal positions.
        AppEntry twin = new AppEntry();
        // The key equals Golf's flattened component name, the package then the full class. So Golf
        // counts as a known app, while Foxtrot and Hotel have no entry.
        twin.key = "com.example.golf/com.example.golf.Main";
        twin.position = 0;
        AppDataManager.getInstance(context).addEntry(twin);
        ArrayList<AppInfo> apps = new ArrayList<>(LauncherAppState.getInstance().getModel().allAppsList.data);
        apps.add(DrawerRulesTest.app("Golf", "com.example.golf"));
        apps.add(DrawerRulesTest.app("Foxtrot", "com.example.foxtrot"));
        apps.add(DrawerRulesTest.app("Hotel", "com.example.hotel"));
        // PageOrderComparator is checked on the unsorted list. AppOrderComparator is first used to
        // sort, which is what fills the editor's pendingOrder.
        assertContract(new PageOrderComparator(context), apps);
        DraggableGridViewPagerTestActivity again = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        AppOrderComparator order = new AppOrderComparator(again);
        Collections.sort(apps, order);
        assertContract(order, apps);
        // Only the two apps without a saved entry are queued.
        assertEquals(2, again.pendingOrder.size());
        // Unknown apps are queued under their key and sort after the known ones, in queue order.
        assertEquals(apps.get(apps.size() - 2).componentName.flattenToString(), again.pendingOrder.get(0).key);
        assertEquals(apps.get(apps.size() - 1).componentName.flattenToString(), again.pendingOrder.get(1).key);
    }
}
