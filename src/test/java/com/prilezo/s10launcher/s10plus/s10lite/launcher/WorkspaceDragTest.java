/*
 * Robolectric tests that move launcher items with the drag controller and then read their
 * placement back from LauncherProvider, to check that each move or folder creation is saved and
 * survives a fresh launcher start. The helper `drag` chains the steps: a long click starts the
 * drag, `move` reports the pointer over the target cell, then a drop and an idle main looper let
 * queued work finish. `center` turns cell coordinates into drag-layer pixels for both steps.
 * `place` and `row` read the stored row by id. WorkspaceRulesTest imports `center`, `drag` and
 * `place`, so changes to them affect both test classes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.prilezo.s10launcher.s10plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceDragTest {
    /**
     * The Robolectric application; its content resolver reaches LauncherProvider, and TestApps
     * installs packages through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** An item's place: "container screen cellX cellY", or null without a row. */
    static String place(Context context, long id) {
        String[] r = row(context, id);
        // Joins the first four columns, so an item on page 0 at cell 2,2 gives "-100 0 2 2", the
        // form the assertions compare against.
        return r == null ? null : r[0] + " " + r[1] + " " + r[2] + " " + r[3];
    }

    /** The row of an item: container, screen, cellX, cellY, itemType, title, spanX, spanY, iconType. */
    static String[] row(Context context, long id) {
        // The projection order fixes the indices callers use: index 5 is the title, which the
        // folder test reads after a rename.
        Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI,
                new String[]{"container", "screen", "cellX", "cellY", "itemType", "title", "spanX", "spanY", "iconType"}, "_id = ?", new String[]{"" + id}, null);
        try {
            // There is no row once an item is deleted, for example after its app is uninstalled,
            // so `place` then returns null.
            if (!c.moveToFirst()) {
                return null;
            }
            String[] r = new String[9];
            // Every column is read with getString, so numeric columns come back as decimal text.
            for (int i = 0; i < 9; i++) {
                r[i] = c.getString(i);
            }
            return r;
        } finally {
            c.close();
        }
    }

    /** Long-presses a view, then drops it on a cell's centre of a page or the dock. */
    static void drag(Launcher launcher, View v, CellLayout to, int x, int y) {
        // The drag only starts if the long click is handled; assertTrue fails the test if the view
        // refuses it.
        assertTrue(v.performLongClick());
        // The pointer is reported over the target cell once before the drop.
        move(launcher, to, x, y);
        int[] p = center(launcher, to, x, y);
        launcher.dragController.drop(p[0], p[1]);
        // Runs the main looper for one second of simulated time, so posted or delayed work queued
        // by the drop finishes before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void move(Launcher launcher, CellLayout to, int x, int y) {
        int[] p = center(launcher, to, x, y);
        launcher.dragController.onDragMove(p[0], p[1]);
    }

    /**
     * Offsets the layout's drag-layer position by whole cells plus half a cell. For a layout at
     * 0,100 with 80x100 cells, cell 2,2 gives x = 0 + 160 + 40 = 200 and y = 100 + 200 + 50 = 350.
     */
    static int[] center(Launcher launcher, CellLayout layout, int x, int y) {
        int[] loc = launcher.getDragLayer().getLocationInDragLayer(layout);
        return new int[]{loc[0] + x * layout.getCellWidth() + layout.getCellWidth() / 2,
                loc[1] + y * layout.getCellHeight() + layout.getCellHeight() / 2};
    }

    static long id(View v) {
        // The view's tag must be an ItemInfo; any other tag makes the cast throw.
        return ((ItemInfo) v.getTag()).id;
    }

    @Test
    public void dragToACellAnotherPageAndTheDockIsSavedAndKept() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        Workspace workspace = launcher.workspace;
        // The test relies on the three installed apps starting on the dock at cells 0,0, 1,0 and
        // 2,0, with Alpha first.
        View alpha = launcher.hotseat.getChildAt(0, 0);
        long id = id(alpha);

        drag(launcher, alpha, (CellLayout) workspace.getChildAt(0), 2, 2);
        // Container -100 is the desktop, and screen 0 is the first page.
        assertEquals("-100 0 2 2", place(context, id));
        assertEquals(alpha, ((CellLayout) workspace.getChildAt(0)).getChildAt(2, 2));
        assertNull(launcher.hotseat.getChildAt(0, 0));

        // While an item is dragged, an empty page waits at the end; holding at the edge turns to it.
        drag(launcher, launcher.hotseat.getChildAt(1, 0), (CellLayout) workspace.getChildAt(0), 0, 0);
        // The drag is started without a drop. Idling lets the launcher add the extra empty page,
        // so the workspace holds two pages.
        assertTrue(alpha.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, workspace.getChildCount());
        // Holds the pointer two pixels from the right edge at mid height; the two-second idle
        // gives the edge hold time to turn the page.
        launcher.dragController.onDragMove(workspace.getWidth() - 2, workspace.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric draws no frames: the page scroll runs its last frames here.
        workspace.computeScroll();
        workspace.computeScroll();
        // After both scroll steps, the page the drag turned to is the new page 1.
        assertEquals(1, workspace.getCurrentPage());
        int[] p = center(launcher, (CellLayout) workspace.getChildAt(1), 1, 1);
        launcher.dragController.drop(p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drop on cell 1,1 of the second page stores screen 1.
        assertEquals("-100 1 1 1", place(context, id));

        drag(launcher, alpha, launcher.hotseat, 4, 0);
        // Container -101 is the dock. For dock items the screen column matches cellX, here 4.
        assertEquals("-101 4 4 0", place(context, id));
        // The page left empty at the end goes.
        assertEquals(1, workspace.getChildCount());

        // A drop back on its own cell changes nothing; a drop on no free cell sends it home.
        drag(launcher, alpha, launcher.hotseat, 4, 0);
        // The second drop on the same dock cell leaves the stored row unchanged.
        assertEquals("-101 4 4 0", place(context, id));

        // Starting the launcher again rebuilds the views from the database. The test then checks
        // that Alpha's view is at dock cell 4,0 and is visible.
        Launcher again = TestApps.startLauncher().get();
        assertEquals(id, id(again.hotseat.getChildAt(4, 0)));
        assertEquals(View.VISIBLE, again.hotseat.getChildAt(4, 0).getVisibility());
    }

    @Test
    public void aFolderIsMadeOpenedLaunchedFromRenamedAndKept() {
        ComponentName a = TestApps.install(context, "com.example.alpha", "Alpha");
        TestApps.install(context, "com.example.bravo", "Bravo");
        TestApps.install(context, "com.example.charlie", "Charlie");
        Launcher launcher = TestApps.startLauncher().get();
        View alpha = launcher.hotseat.getChildAt(0, 0);
        // Dropping Bravo on Alpha's dock cell turns that cell into a folder holding both apps.
        drag(launcher, launcher.hotseat.getChildAt(1, 0), launcher.hotseat, 0, 0);
        FolderIcon icon = (FolderIcon) launcher.hotseat.getChildAt(0, 0);
        FolderInfo folder = (FolderInfo) icon.getTag();
        // Only the first 19 characters are compared: container, screen, cell, itemType 2 and the
        // title "Folder". Spans and iconType are not checked.
        assertEquals("-101 0 0 0 2 Folder", String.join(" ", row(context, folder.id)).substring(0, 19));
        // Alpha's container becomes the folder's id, and cell 0,0 is its position inside the
        // folder.
        assertEquals(folder.id + " 0 0 0", place(context, id(alpha)));
        drag(launcher, launcher.hotseat.getChildAt(2, 0), launcher.hotseat, 0, 0);
        assertEquals(3, folder.contents.size());
        // The third app added takes folder position 2,0, after Alpha at 0,0 and Bravo at 1,0.
        assertEquals(folder.id + " 0 2 0", place(context, folder.contents.get(2).id));
        assertNull("charlie left on dock", launcher.hotseat.getChildAt(2, 0));

        icon.performClick();
        Folder open = launcher.getOpenFolder();
        open.folderName.setText("Games");
        // The done action closes the folder, and the new name is saved in the title column, index
        // 5 of `row`.
        open.folderName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(launcher.getOpenFolder());
        assertEquals("Games", row(context, folder.id)[5]);

        icon.performClick();
        // Idling lets the folder finish opening before its content view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the content child tagged with the first folder item, which is Alpha, and clicks
        // it.
        launcher.getOpenFolder().findViewById(R.id.folder_content).findViewWithTag(folder.contents.get(0)).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // Robolectric records the launch instead of starting it, so the intent's component can be
        // compared with Alpha's.
        assertEquals(a, started.getComponent());
        assertNull(launcher.getOpenFolder());

        // A fresh launcher start must reload the renamed folder with all three items.
        Launcher again = TestApps.startLauncher().get();
        FolderIcon kept = (FolderIcon) again.hotseat.getChildAt(0, 0);
        assertEquals("Games", ((FolderInfo) kept.getTag()).title);
        assertEquals(3, ((FolderInfo) kept.getTag()).contents.size());
    }
}
