/*
 * Robolectric tests of the launcher's placement rules and of how it removes apps that are
 * uninstalled. `dropFails` starts a drag with a long click and drops at a cell. It returns true
 * when the drag controller rejects the drop. Assertions then check that the rejected item went
 * back to its cell. `uninstall` removes a package from the shadow package manager and broadcasts
 * the removal, then waits for the loader. Placement is checked with the `place` helper borrowed
 * from WorkspaceDragTest.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.center;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.drag;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Drops a 1x1 item on a cell; a 2x2 widget with its top-left on the cell (its centre on the cell's corner). */
    private static boolean dropFails(Launcher launcher, View v, CellLayout to, int x, int y) {
        assertTrue(v.performLongClick());
        int[] p = center(launcher, to, x, y);
        if (v.getTag() instanceof AppWidgetItemInfo) {
            p[0] += to.getCellWidth() / 2;
            p[1] += to.getCellHeight() / 2;
        }
        // The drop's return value tells whether it was accepted. The idle lets a rejected item
        // finish going home before occupancy is checked.
        boolean dropped = launcher.dragController.drop(p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return !dropped;
    }

    @Test
    public void dropsNeedFreeCellsOrAFolderTarget() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        View widget = new View(launcher);
        AppWidgetItemInfo info = new AppWidgetItemInfo(7, null);
        info.spanX = info.spanY = 2;
        // The widget is saved on page 0 with its top-left at 1,1. Its view spans 2x2, so it covers
        // columns 1-2 of rows 1-2, including cell 2,2.
        LauncherModel.addItemToDatabase(launcher, info, ItemInfo.CONTAINER_DESKTOP, 0, 1, 1);
        widget.setTag(info);
        launcher.workspace.addInScreen(widget, ItemInfo.CONTAINER_DESKTOP, 0, 1, 1, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        View alpha = launcher.hotseat.getChildAt(0, 0);
        // Bravo is dropped onto Alpha to make a folder at dock 0,0, leaving Charlie alone at 2,0.
        drag(launcher, launcher.hotseat.getChildAt(1, 0), launcher.hotseat, 0, 0);
        View folder = launcher.hotseat.getChildAt(0, 0);

        // An app on a widget's cell, a folder on an app, a widget on the dock: each goes home.
        assertTrue(dropFails(launcher, launcher.hotseat.getChildAt(2, 0), page, 2, 2));
        // The folder is dropped on Charlie's cell, which holds an app. The widget is then dropped
        // on the dock.
        assertTrue(dropFails(launcher, folder, launcher.hotseat, 2, 0));
        assertTrue(dropFails(launcher, widget, launcher.hotseat, 3, 0));
        assertEquals(folder, launcher.hotseat.getChildAt(0, 0));
        // After the three rejected drops, the folder and the widget still hold their cells.
        assertTrue(launcher.hotseat.isOccupied(0, 0) && page.isOccupied(2, 2));
        // A widget may move onto its own cells, not onto another item's.
        assertFalse(dropFails(launcher, widget, page, 2, 1));
        // The new top-left 2,1 overlaps the widget's own cells 2,1 and 2,2, and the move is
        // accepted. A resize frame is then shown.
        assertEquals("-100 0 2 1", place(context, info.id));
        assertTrue(launcher.getDragLayer().hasResizeFrames());
        // Moving to 2,1 frees the old top-left cell 1,1.
        assertFalse(page.isOccupied(1, 1));
        // Adds a second shortcut for Charlie's app at page cell 0,0. A widget with its top-left at
        // 0,0 would cover that cell, so the next drop is rejected.
        launcher.workspace.addInScreen(alpha = launcher.createShortcut((AppShortcutInfo) launcher.hotseat.getChildAt(2, 0).getTag(), page), -100, 0, 0, 0, 1, 1);
        assertTrue(dropFails(launcher, widget, page, 0, 0));
        // An app dropped on itself stays an app.
        assertFalse(dropFails(launcher, launcher.hotseat.getChildAt(2, 0), launcher.hotseat, 2, 0));
        // Dropping an app on its own cell keeps it as an AppShortcutInfo and makes no folder.
        assertTrue(launcher.hotseat.getChildAt(2, 0).getTag() instanceof AppShortcutInfo);

        int[] cell = new int[2];
        // Points outside the page are clamped: x -5 maps to column 0 and y 100000 to the last row.
        page.pointToCell(-5, 100000, cell);
        assertEquals("0 " + (page.getCountY() - 1), cell[0] + " " + cell[1]);
        // findCellForSpan writes the top-left of a free 2x2 block into `cell`. Here that block is
        // 0,1, below the shortcut and left of the widget.
        assertTrue(page.findCellForSpan(cell, 2, 2));
        assertEquals("0 1", cell[0] + " " + cell[1]);
    }

    private void uninstall(String packageName) {
        // The launcher activity is removed before the package, both in the shadow package manager.
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName(packageName, packageName + ".MainActivity"));
        shadowOf(context.getPackageManager()).removePackage(packageName);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        // Idling delivers the broadcast to the launcher's receiver; waitForLoader then lets the
        // reload finish before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.waitForLoader();
    }

    @Test
    public void anUninstalledAppLeavesPagesDockAndFolders() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        CellLayout dock = launcher.hotseat;
        // Delta and Echo start at dock cells 3,0 and 4,0. Their ids are kept to find their rows
        // after the dock changes.
        long delta = ((ItemInfo) dock.getChildAt(3, 0).getTag()).id;
        long echo = ((ItemInfo) dock.getChildAt(4, 0).getTag()).id;
        drag(launcher, dock.getChildAt(1, 0), dock, 0, 0);
        drag(launcher, dock.getChildAt(2, 0), dock, 0, 0);
        // After both drops the folder holds Alpha, Bravo and Charlie in that order, which the
        // indices below rely on.
        FolderInfo folder = (FolderInfo) dock.getChildAt(0, 0).getTag();
        long bravo = folder.contents.get(1).id;
        long charlie = folder.contents.get(2).id;
        // The dock: folder, a widget of two cells, Delta, Echo.
        AppWidgetItemInfo widget = new AppWidgetItemInfo((int) LauncherAppState.getInstance().nextId(), null);
        widget.itemType = ItemInfo.ITEM_TYPE_CUSTOM_WIDGET;
        widget.spanX = 2;
        LauncherModel.addItemToDatabase(launcher, widget, ItemInfo.CONTAINER_HOTSEAT, 1, 1, 0);
        launcher.workspace.addInScreen(launcher.createWidgetView(widget), ItemInfo.CONTAINER_HOTSEAT, 1, 1, 0, 2, 1);

        uninstall("com.example.bravo");
        assertNull(place(context, bravo));
        // After Bravo's removal, Charlie closes up from folder position 2,0 to 1,0.
        assertEquals(folder.id + " 0 1 0", place(context, charlie));
        uninstall("com.example.delta");
        assertNull(place(context, delta));
        // The dock closes up to four cells, Echo beside the widget, also after a restart.
        assertEquals("-101 3 3 0", place(context, echo));
        launcher = TestApps.startLauncher().get();
        // The restarted launcher builds a dock of four cells, with the widget's top-left at 2,0.
        // This shows the closed-up layout was saved.
        assertEquals(4, launcher.hotseat.getCountX());
        assertEquals(echo, ((ItemInfo) launcher.hotseat.getChildAt(3, 0).getTag()).id);
        assertEquals(widget.id, ((ItemInfo) launcher.hotseat.getChildAt(2, 0).getTag()).id);
        uninstall("com.example.alpha");
        uninstall("com.example.charlie");
        // With Alpha and Charlie gone the folder is empty, and its row is deleted.
        assertNull(place(context, folder.id));
        assertEquals("-101 2 2 0", place(context, echo));
        // Only the widget and Echo are left on the dock, and Echo now sits at cell 2.
        assertEquals(2, launcher.hotseat.getChildCount());
    }
}
