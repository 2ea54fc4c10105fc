/*
 * Drives each entry of the long-press item menu and checks what it does: the intent it starts, the
 * row or setting it writes, or the view it changes. pick long-presses an item, drops it where it
 * was so nothing moves, and runs one menu entry by id. pickRow answers a list dialog that an entry
 * opens. widget places a one-cell widget that the resize and widget-only entries then act on. The
 * single test builds on its own earlier steps, since the dock layout after each removal sets the
 * cells used next.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.drag;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.place;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.WorkspaceDragTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ItemMenuTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Long-presses an item, lets go where it was, and picks an entry of its menu. */
    static void pick(Launcher launcher, View v, int menuId) {
        // The long press starts a drag; dropping at the drag object's own x and y leaves the item
        // in place, and this drop is what opens the menu.
        assertTrue(v.performLongClick());
        DragObject d = launcher.dragController.getDragObject();
        launcher.dragController.drop(d.x, d.y);
        // One second of looper time lets the popup show before the latest menu is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction returns true only if the entry with that id was handled.
        assertTrue(menu.getMenu().performIdentifierAction(menuId, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the list in the latest dialog. */
    static void pickRow(int position) {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_builder_content);
        // The list is the first child of the dialog's content area; the click passes a null view
        // with the position as both position and id.
        ListView list = (ListView) content.getChildAt(0);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View widget(Launcher launcher, int type, int x) {
        // Each widget is stored in the database and also added to screen 0 of the workspace with a
        // 1x1 span, so menu actions can find both its row and its view.
        AppWidgetItemInfo info = new AppWidgetItemInfo(3, null);
        info.widgetType = type;
        LauncherModel.addItemToDatabase(launcher, info, ItemInfo.CONTAINER_DESKTOP, 0, x, 0);
        // Type 0 gets a regular app-widget host view; any other type gets the custom widget view.
        View view = type == 0 ? new LauncherAppWidgetHostView(launcher) : new CustomWidgetView(launcher);
        // The tag is set before the view is added, so whatever reads it on add sees the item info.
        view.setTag(info);
        launcher.workspace.addInScreen(view, ItemInfo.CONTAINER_DESKTOP, 0, x, 0, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view;
    }

    @Test
    public void theItemMenuRunsItsActions() {
        // Four installed apps fill the dock's first four cells.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        HotseatCellLayout dock = launcher.hotseat;
        View alpha = dock.getChildAt(0, 0);
        pick(launcher, alpha, 101);
        Intent details = shadowOf(launcher).getNextStartedActivity();
        // Entry 101 opens the system details screen for the item's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.example.alpha", details.getAction() + " " + details.getData());
        pick(launcher, alpha, 103);
        Intent delete = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE + " package:com.example.alpha", delete.getAction() + " " + delete.getData());
        pick(launcher, alpha, 106);
        // Entry 106 wraps the share intent in a chooser, so the text is read from the inner
        // EXTRA_INTENT.
        Intent share = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Alpha"));
        // The gesture entry 107 is used only with this flag on; row 4 of its dialog is stored as
        // this item's action 4.
        LauncherSettings.setFlag(context, "desktop_item_gesture", true);
        pick(launcher, alpha, 107);
        pickRow(4);
        assertEquals(4, ItemGestureDialog.getAction(launcher, (ItemInfo) alpha.getTag()));
        // A swipe up on the item runs its action: 4 opens the drawer (a dock item's, with dock icon gestures on).
        LauncherSettings.setFlag(context, "pref_dock_allow_dock_icon_gesture", true);
        long t = android.os.SystemClock.uptimeMillis();
        // A 200 px upward swipe at x = 10 over 40 ms.
        alpha.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        alpha.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        alpha.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.appsCustomizeHost.getVisibility());
        // Closes the drawer again before the dock is changed.
        launcher.onBackPressed();

        // Remove: the dock closes up and keeps one cell less.
        long bravo = ((ItemInfo) dock.getChildAt(1, 0).getTag()).id;
        long charlie = ((ItemInfo) dock.getChildAt(2, 0).getTag()).id;
        pick(launcher, dock.getChildAt(1, 0), 102);
        assertNull(place(context, bravo));
        // Charlie's stored place moves one cell left into the gap Bravo left.
        assertEquals("-101 1 1 0", place(context, charlie));
        assertEquals(4, dock.getCountX());
        assertEquals(4, LauncherSettings.getHotseatCount(context, 0));
        // A folder goes with its apps.
        drag(launcher, dock.getChildAt(1, 0), dock, 0, 0);
        FolderInfo folder = (FolderInfo) dock.getChildAt(0, 0).getTag();
        pick(launcher, dock.getChildAt(0, 0), 102);
        assertNull(place(context, folder.id));
        assertNull(place(context, charlie));
        assertEquals(3, dock.getCountX());

        // A widget's resize frame: its right edge dragged one cell wider.
        View hostView = widget(launcher, 0, 0);
        pick(launcher, hostView, 104);
        // The resize frame is the newest child of the drag layer.
        ResizeFrame frame = (ResizeFrame) launcher.getDragLayer().getChildAt(launcher.getDragLayer().getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Grabs the frame 4 px inside its right edge at half its height and moves one cell width
        // to the right.
        int x = frame.getRight() - 4;
        int y = (frame.getTop() + frame.getBottom()) / 2;
        int cell = ((CellLayout) launcher.workspace.getChildAt(0)).getCellWidth();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + cell, y, 0));
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + cell, y, 0));
        String[] resized = row(context, ((ItemInfo) hostView.getTag()).id);
        // The saved row now reads 0 0 2 1 in fields 2, 3, 6 and 7.
        assertEquals("0 0 2 1", resized[2] + " " + resized[3] + " " + resized[6] + " " + resized[7]);

        // Entry 108 on a type 8091 widget at cell 3 starts the free-style settings screen.
        pick(launcher, widget(launcher, 8091, 3), 108);
        Intent freeStyle = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FreeStyleSettingActivity.class.getName(), freeStyle.getComponent().getClassName());
        // Entry 109 on a type 8090 widget at cell 2 starts an activity for result with request
        // code 102.
        pick(launcher, widget(launcher, 8090, 3 - 1), 109);
        assertEquals(102, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }
}
