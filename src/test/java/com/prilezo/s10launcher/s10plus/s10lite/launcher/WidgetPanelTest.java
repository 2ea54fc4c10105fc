/*
 * Robolectric tests for adding widgets from the edit-mode widget panel: app widgets from
 * AppWidgetManager providers, and the launcher's own custom widgets on the panel's second tab.
 * openPanel enters overview mode and opens the panel, find picks a widget by its title, and dragTo
 * long-presses it, drops it on a cell of page 0 and returns the view at the workspace's target
 * cell. Widgets with a setup screen are placed only after that screen answers, through an activity
 * result or a broadcast. Both widget tests end by reloading the model and checking that the saved
 * rows bring the same widgets back.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactsSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetPanelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a provider in the com.example.widgets package whose label and class name both come
     * from name. A null configure component means the widget has no setup screen. The provider
     * info borrows this app's ApplicationInfo.
     */
    private AppWidgetProviderInfo install(String name, ComponentName configure) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.widgets", "com.example.widgets." + name);
        provider.configure = configure;
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.packageName = "com.example.widgets";
        provider.providerInfo.applicationInfo = context.getApplicationInfo();
        provider.providerInfo.nonLocalizedLabel = name;
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        return provider;
    }

    /** Overview → widgets button: the panel shows the tab's widgets. */
    static EditModePagedView openPanel(Launcher launcher, boolean customTab) {
        // Custom widgets are on tab 1, so customTab selects that tab; otherwise the tab the panel
        // opens on is kept. Returns the launcher's editModePagedView field, and the tests keep
        // using that reference across later openPanel calls.
        launcher.workspace.enterOverviewMode(false);
        EditModeTest.click(launcher, R.id.overview_widgets_button);
        if (customTab) {
            ((EditModeTabHost) launcher.findViewById(R.id.edit_mode_tab_host)).setCurrentTab(1);
        }
        EditModeTest.idle(500);
        return launcher.editModePagedView;
    }

    /**
     * Scans every page of the panel in order and returns the first child whose tag title, turned
     * into a string, equals the label. String.valueOf makes a null title compare as "null". A
     * label found on no page fails the test.
     */
    static PagedViewWidget find(EditModePagedView panel, String label) {
        for (int p = 0; p < panel.getPageCount(); p++) {
            WidgetPageLayout page = (WidgetPageLayout) panel.getPageAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                if (label.equals(String.valueOf(((ItemInfo) page.getChildAt(i).getTag()).title))) {
                    return (PagedViewWidget) page.getChildAt(i);
                }
            }
        }
        throw new AssertionError(label + " not in the panel");
    }

    /** Long-presses the panel's widget and drops it at a cell of the first page; the view placed there. */
    static View dragTo(Launcher launcher, PagedViewWidget widget, int x, int y) {
        // The drop point is page 0's location in the drag layer, plus x or y whole cells, plus the
        // drag object's xOffset or yOffset, plus 2 more pixels so the point falls inside the cell
        // rather than on its edge. For example, with the page at (0, 100), cells 200 wide and 250
        // tall and offsets of 0, cell (1, 0) is dropped at (202, 102).
        widget.performLongClick();
        EditModeTest.idle(50);
        DragObject d = launcher.dragController.getDragObject();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        int[] loc = launcher.getDragLayer().getLocationInDragLayer(page);
        assertTrue(launcher.dragController.drop(loc[0] + x * page.getCellWidth() + d.xOffset + 2,
                loc[1] + y * page.getCellHeight() + d.yOffset + 2));
        EditModeTest.idle(50);
        // mTargetCell holds the cell the drop chose. The view there is null when nothing has been
        // placed yet, as with a widget waiting for its setup screen.
        return page.getChildAt(launcher.workspace.mTargetCell[0], launcher.workspace.mTargetCell[1]);
    }

    /**
     * Rows whose ITEM_TYPE is 4 or 5. Callers close the cursor with try-with-resources.
     */
    private Cursor widgetRows() {
        return context.getContentResolver().query(LauncherProvider.CONTENT_URI, null,
                LauncherProvider.ITEM_TYPE + " IN (4, 5)", null, null);
    }

    @Test
    public void appWidgetFromThePanelIsBoundPlacedSavedAndBoundAgainOnRestart() {
        AppWidgetProviderInfo clock = install("Clock", null);
        AppWidgetProviderInfo notes = install("Notes", new ComponentName("com.example.widgets", "com.example.widgets.Setup"));
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        Launcher launcher = TestApps.startLauncher().get();
        // Binding is allowed without asking, and the host hands out 7 as the next id, the id the
        // dropped clock must carry.
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(7);
        EditModePagedView panel = openPanel(launcher, false);
        PagedViewWidget widget = find(panel, "Clock");
        // The panel entry shows a preview drawable for the provider.
        assertNotNull(((ImageView) widget.findViewById(R.id.widget_preview)).getDrawable());

        // No configure screen: bound while dragged, placed at the drop.
        View placed = dragTo(launcher, widget, 0, 0);
        assertTrue(placed instanceof LauncherAppWidgetHostView);
        assertEquals(7, ((LauncherAppWidgetHostView) placed).getAppWidgetId());
        assertEquals(clock.provider, ((AppWidgetItemInfo) placed.getTag()).providerName);

        // With a configure screen: placed once the screen answers OK.
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(8);
        // The reference kept from the first openPanel call is searched again, which relies on the
        // launcher reusing the same panel view.
        openPanel(launcher, false);
        assertNull(dragTo(launcher, find(panel, "Notes"), 1, 0));
        // The configure intent carries the provider's configure component and the newly allocated
        // id 8. Answering RESULT_OK with that id places the widget at cell (1, 0).
        Intent configure = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        assertEquals(notes.configure, configure.getComponent());
        assertEquals(8, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        shadowOf(launcher).receiveResult(configure, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8));
        EditModeTest.idle(50);
        assertEquals(8, ((LauncherAppWidgetHostView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(1, 0)).getAppWidgetId());
        // Two rows: the clock and the notes widget.
        try (Cursor c = widgetRows()) {
            assertEquals(2, c.getCount());
        }

        // Bound again from the database.
        launcher.model.startLoader();
        TestApps.waitForLoader();
        // Counts the host views among page 0's children after the reload; two means each saved row
        // produced one view.
        int found = 0;
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            found += page.getChildAt(i) instanceof LauncherAppWidgetHostView ? 1 : 0;
        }
        assertEquals(2, found);
    }

    @Test
    public void customWidgetDropOpensItsSetupScreenAndItsBroadcastPlacesIt() {
        Launcher launcher = TestApps.startLauncher().get();
        // The page count before any drag, compared at the end once the page added by the drag is
        // gone.
        int pages = launcher.workspace.getChildCount();
        EditModePagedView panel = openPanel(launcher, true);
        assertNull(dragTo(launcher, find(panel, context.getString(R.string.custom_widget_contact)), 0, 0));
        Intent setup = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), setup.getComponent().getClassName());
        // The setup screen gets the id the app state holds as pending, and the panel keeps
        // pendingAddInfo until a broadcast with that id arrives.
        int id = setup.getIntExtra(ContactWidget.EXTRA_WIDGET_ID, -1);
        assertEquals(LauncherAppState.getInstance().getPendingWidgetId(), id);
        assertNotNull(panel.pendingAddInfo);

        // Another widget's id places nothing; the pending id does.
        context.sendBroadcast(new Intent(ContactWidget.ACTION_SELECT_CONTACT).putExtra(ContactWidget.EXTRA_WIDGET_ID, id + 1)
                .putExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, true));
        EditModeTest.idle(10);
        assertNotNull(panel.pendingAddInfo);
        context.sendBroadcast(new Intent(ContactWidget.ACTION_SELECT_CONTACT).putExtra(ContactWidget.EXTRA_WIDGET_ID, id)
                .putExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, true));
        EditModeTest.idle(10);
        // The matching id clears pendingAddInfo and places a ContactWidget at the drop's target
        // cell, carrying that id as its appWidgetId.
        assertNull(panel.pendingAddInfo);
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        View placed = page.getChildAt(launcher.workspace.mTargetCell[0], launcher.workspace.mTargetCell[1]);
        assertTrue(placed instanceof ContactWidget);
        assertEquals(id, ((AppWidgetItemInfo) placed.getTag()).appWidgetId);

        // The clock's screen names no id; the boost needs no screen.
        openPanel(launcher, true);
        dragTo(launcher, find(panel, context.getString(R.string.custom_widget_clock)), 0, 1);
        // The clock starts its setup screen for a result with request code 101, and the update
        // broadcast that follows finishes the drop.
        assertEquals(101, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        context.sendBroadcast(new Intent("action_clock_view_update").putExtra("extra_is_drop_widget", true));
        EditModeTest.idle(10);
        openPanel(launcher, true);
        // The boost widget is placed at once, so dragTo returns its view directly.
        assertTrue(dragTo(launcher, find(panel, context.getString(R.string.custom_widget_boost)), 1, 0) instanceof WidgetView);
        // The page that the drag added goes once the drop is over, taken or refused (a locked desktop).
        EditModeTest.idle(500);
        assertEquals(pages, launcher.workspace.getChildCount());
        // With pref_desktop_lock_desktop set, a drop in the middle of the workspace is refused.
        // The page the drag added is still gone after the wait.
        LauncherSettings.setFlag(context, "pref_desktop_lock_desktop", true);
        openPanel(launcher, true);
        find(panel, context.getString(R.string.custom_widget_boost)).performLongClick();
        EditModeTest.idle(50);
        assertFalse(launcher.dragController.drop(launcher.workspace.getWidth() / 2, launcher.getDragLayer().getHeight() / 2));
        EditModeTest.idle(500);
        assertEquals(pages, launcher.workspace.getChildCount());
        // Three rows: the contact, clock and boost widgets. The refused drop added none.
        try (Cursor c = widgetRows()) {
            assertEquals(3, c.getCount());
        }

        launcher.model.startLoader();
        TestApps.waitForLoader();
        // page is the CellLayout fetched before the reload, so these checks pass only if the
        // reloaded widgets are bound into that same page view, with the contact widget back at (0,
        // 0).
        assertTrue(page.getChildAt(0, 0) instanceof ContactWidget);
        int widgets = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            widgets += page.getChildAt(i) instanceof WidgetView ? 1 : 0;
        }
        assertEquals(3, widgets);
    }

    @Test
    public void removingTheFolderOfTheChosenAppsOpensTheEditModeAndItsNotice() {
        // pref_folder_apps holds one component. A folder item with itemType -4 is saved and its
        // icon added to the desktop before menu entry 102 is picked on it.
        LauncherSettings.putString(context, "pref_folder_apps", "com.example.a/.Main");
        Launcher launcher = TestApps.startLauncher().get();
        FolderInfo folder = new FolderInfo();
        folder.itemType = -4;
        LauncherModel.addItemToDatabase(launcher, folder, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0);
        View icon = FolderIcon.fromXml(R.layout.folder_icon, launcher, launcher.workspace, folder);
        launcher.workspace.addInScreen(icon, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0, 1, 1);
        EditModeTest.idle(100);
        ItemMenuTest.pick(launcher, icon, 102);
        // After the pick, the workspace is in overview mode and the folder icon is still attached.
        // Accepting the notice dialog then stores KEY_EVER_INTRO_SUPER_FOLDER as true.
        assertTrue(launcher.workspace.isInOverviewMode());
        assertNotNull(icon.getParent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditModeTest.idle(10);
        assertTrue(launcher.sharedPrefs.getBoolean("KEY_EVER_INTRO_SUPER_FOLDER", false));
    }

    @Test
    public void aWidgetSpansTheCellsItsLeastSizeNeedsWithinTheGrid() {
        // Read from the test's calls: a size of 40 fits one cell of 80, and 81 needs two. 1000
        // would need 13 cells but stays within the grid's 4, and 0 still takes one cell.
        assertEquals(1, Workspace.spanFor(40, 80, 4));
        assertEquals(2, Workspace.spanFor(81, 80, 4));
        assertEquals(4, Workspace.spanFor(1000, 80, 4));
        assertEquals(1, Workspace.spanFor(0, 80, 4));
    }
}
