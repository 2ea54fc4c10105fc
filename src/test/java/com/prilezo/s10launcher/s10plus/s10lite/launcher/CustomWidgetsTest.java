/*
 * Places each of the launcher's own widgets by dragging it from the widget panel and drives its
 * setup screen. It then checks what the widget shows, what a tap on it starts, and that reloading
 * the model binds the same widget type again. drop returns the setup intent the drag started, and
 * choose taps a row of a setup screen whose root view is a list. placed reads the view at a cell
 * of the first workspace page, and restart reloads the model and reads that cell again. Several
 * steps sleep in real time or poll the main looper, because their effects are not there right
 * after the tap.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.ClearAdDialogActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock.ClockSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock.ClockView;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactStore;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactsSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleSelectStyleActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.FrameWidgetView;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.SelectRahmenActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.BoostWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery.HibernateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/** Each of the launcher's own widgets: dropped from the widget panel, set up on its screen, shown, tapped, kept on restart. */
@RunWith(RobolectricTestRunner.class)
public class CustomWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Drops the panel's widget of the label at the cell; the setup screen that it opens, null for none. */
    private static Intent drop(Launcher launcher, int label, int x, int y) {
        // The panel helper is called with true. The widget is found by its localized label and
        // dragged to cell (x, y).
        EditModePagedView panel = WidgetPanelTest.openPanel(launcher, true);
        WidgetPanelTest.dragTo(launcher, WidgetPanelTest.find(panel, launcher.getString(label)), x, y);
        // getNextStartedActivity removes the intent from the queue, so a later call returns only
        // newer starts. It is null when the drop starts no screen, as with the boost widget.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static View placed(Launcher launcher, int x, int y) {
        // Only the first workspace page is read, so every widget in these tests is dropped there.
        return ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(x, y);
    }

    /** The launcher binds its items from the database again; the view at the cell. */
    private static View restart(Launcher launcher, int x, int y) {
        launcher.model.startLoader();
        TestApps.waitForLoader();
        // The cell is read after the loader finishes, so the caller gets the view bound by the
        // reload, not the one from before.
        return placed(launcher, x, y);
    }

    private static ListView choose(Activity screen, int position) {
        // The setup screens here put their list as the first child of the content view. Any other
        // layout makes this cast fail.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(position);
        EditModeTest.idle(10);
        return list;
    }

    @Test
    public void clockShowsTheChosenThemeAndTheTime() throws InterruptedException {
        Launcher launcher = TestApps.startLauncher().get();
        Intent setup = drop(launcher, R.string.custom_widget_clock, 0, 0);
        // Theme row 1 is chosen, and the dial asserted below is the one this row gives.
        choose(Robolectric.buildActivity(ClockSettingActivity.class, setup).setup().get(), 1);
        View clock = placed(launcher, 0, 0);
        ImageView dial = (ImageView) clock.findViewById(R.id.clock_dial);
        assertEquals(R.drawable.clock_theme_default_second_dial, shadowOf(dial.getDrawable()).getCreatedFromResId());
        Calendar now = Calendar.getInstance();
        // Six degrees per minute plus a tenth of a degree per second. At 30 min 45 s that is 180 +
        // 4.5 = 184.5.
        float minute = now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f;
        float shown = clock.findViewById(R.id.clock_minute).getRotation();
        // A gap above 359 accepts the wrap past 0. For example, an expected 359.8 against a shown
        // 0.2 differs by 359.6.
        assertTrue(shown + " for " + minute, Math.abs(shown - minute) < 1 || Math.abs(shown - minute) > 359);
        // The hands tick while the clock lies on screen, away from the window's edge by the page's inset.
        float second = clock.findViewById(R.id.clock_second).getRotation();
        // Real time must pass for the second hand to change. The main looper is then idled so that
        // posted work which has come due runs.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 makes this an exact inequality of the two angles.
        assertNotEquals(second, clock.findViewById(R.id.clock_second).getRotation(), 0f);
        assertTrue(restart(launcher, 0, 0) instanceof ClockView);
    }

    /** Two phone rows of the contacts provider. */
    public static class Phones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow whatever projection the caller asks for. Each row has four
            // values, so a projection of another length makes addRow throw.
            MatrixCursor rows = new MatrixCursor(projection);
            // Bob comes first here, but the picker shows Ann at row 0 and Bob at row 1, so the
            // picker does not keep this row order.
            rows.addRow(new Object[]{"Bob", "555 0199", 0L, 2L});
            rows.addRow(new Object[]{"Ann", "555 0100", 0L, 1L});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPickedIsShownAndCalledOnTap() throws Exception {
        // Every query on the contacts authority now gets these two rows, whatever its URI or
        // selection.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        // Both permissions are granted up front, so reading the contact list and placing the call
        // are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        Launcher launcher = TestApps.startLauncher().get();
        Intent setup = drop(launcher, R.string.custom_widget_contact, 0, 0);
        ContactsSelectActivity picker = Robolectric.buildActivity(ContactsSelectActivity.class, setup).setup().get();
        shadowOf(picker.getListView()).performItemClick(0);
        EditModeTest.idle(10);
        TextView bubble = (TextView) placed(launcher, 0, 0).findViewById(R.id.contact_bubble_id);
        assertEquals("Ann", bubble.getText().toString());
        bubble.performClick();
        Intent call = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Ann, at row 0, is the contact picked. Her number goes into the tel: URI as stored, space
        // included.
        assertEquals("tel:555 0100", call.getData().toString());
        assertTrue(restart(launcher, 0, 0) instanceof ContactWidget);

        // Its contact gone, its tap picks one for it again, also when it is moved meanwhile.
        new ContactStore(context).removeContact(context, ((AppWidgetItemInfo) placed(launcher, 0, 0).getTag()).appWidgetId);
        bubble = (TextView) restart(launcher, 0, 0).findViewById(R.id.contact_bubble_id);
        bubble.performClick();
        // The picker intent is taken before the drag and the pick is made after it, so the chosen
        // contact must reach the widget at its new cell (0, 2).
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        WorkspaceDragTest.drag(launcher, placed(launcher, 0, 0), (CellLayout) launcher.workspace.getChildAt(0), 0, 2);
        picker = Robolectric.buildActivity(ContactsSelectActivity.class, pick).setup().get();
        shadowOf(picker.getListView()).performItemClick(1);
        EditModeTest.idle(10);
        // bubble was read from the reloaded view before the move, and it now shows Bob, so the
        // move kept that same view.
        assertEquals("Bob", bubble.getText().toString());

        // Removed: its contact and photo go too.
        assertEquals(1, context.fileList().length);
        ItemMenuTest.pick(launcher, placed(launcher, 0, 2), 102);
        // The files are not gone when the menu action returns, so this waits up to 100 rounds of
        // 20 ms for them to go.
        for (int i = 0; i < 100 && context.fileList().length > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, context.fileList().length);
        assertEquals(0, context.getSharedPreferences("contact_share_pre", 0).getAll().size());
    }

    @Test
    public void freeStyleSlotsTakeTheAppsPickedAndOpenThem() {
        ComponentName music = TestApps.install(context, "com.example.music", "Music");
        ComponentName camera = TestApps.install(context, "com.example.camera", "Camera");
        Launcher launcher = TestApps.startLauncher().get();
        Intent setup = drop(launcher, R.string.custom_widget_free_style, 0, 0);
        choose(Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, setup).setup().get(), 1);
        ViewGroup slots = (ViewGroup) ((ViewGroup) placed(launcher, 0, 0)).getChildAt(0);
        // Style row 1 gives five slots, held in the first child of the placed widget.
        assertEquals(5, slots.getChildCount());
        slots.getChildAt(2).performClick();
        AppsSelectActivity picker = Robolectric.buildActivity(AppsSelectActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((SimpleAllAppsView) picker.findViewById(R.id.apps_content)).selectedApps.add(music);
        picker.findViewById(R.id.button_ok).performClick();
        EditModeTest.idle(10);
        slots.getChildAt(2).performClick();
        // Tapping the filled slot starts the picked app's component.
        assertEquals(music, shadowOf(launcher).getNextStartedActivity().getComponent());

        // Its settings, from the item menu, edit a copy, which OK puts on the widget: the app swapped, kept on restart.
        ItemMenuTest.pick(launcher, placed(launcher, 0, 0), 108);
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewGroup copy = (ViewGroup) settings.findViewById(R.id.free_style_setting_slots);
        ((ViewGroup) ((ViewGroup) copy.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        picker = Robolectric.buildActivity(AppsSelectActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((SimpleAllAppsView) picker.findViewById(R.id.apps_content)).selectedApps.remove(music);
        ((SimpleAllAppsView) picker.findViewById(R.id.apps_content)).selectedApps.add(camera);
        picker.findViewById(R.id.button_ok).performClick();
        settings.findViewById(R.id.free_style_setting_ok).performClick();
        EditModeTest.idle(10);
        // The slots view read before the settings now starts Camera, so OK updates the widget on
        // screen. The reload below shows the change is also stored.
        slots.getChildAt(2).performClick();
        assertEquals(camera, shadowOf(launcher).getNextStartedActivity().getComponent());
        ((ViewGroup) ((ViewGroup) restart(launcher, 0, 0)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(camera, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Each setup screen left without a choice: a later clock broadcast places nothing. */
    @Test
    public void cancelledSetupLeavesNoWidgetWaiting() {
        Launcher launcher = TestApps.startLauncher().get();
        // A clock placed first at (0, 0) gives the item menu a clock to reopen in each round.
        choose(Robolectric.buildActivity(ClockSettingActivity.class, drop(launcher, R.string.custom_widget_clock, 0, 0)).setup().get(), 1);
        int[] labels = {R.string.custom_widget_clock, R.string.custom_widget_free_style, R.string.custom_widget_frame, R.string.custom_widget_contact};
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        // Counted after that clock is placed, so each round must leave the page with the same
        // number of children.
        int shown = page.getChildCount();
        Class<?>[] screens = {ClockSettingActivity.class, FreeStyleSelectStyleActivity.class, SelectRahmenActivity.class, ContactsSelectActivity.class};
        for (int i = 0; i < labels.length; i++) {
            Intent setup = drop(launcher, labels[i], 0, 2);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), setup).setup().get();
            // Back leaves the screen without a choice. Its result code is then handed to the
            // launcher as the result of the setup intent, with no data.
            screen.onBackPressed();
            shadowOf(launcher).receiveResult(setup, shadowOf(screen).getResultCode(), null);
            // Menu item 109 on the placed clock reopens its theme screen. Choosing row 0 there is
            // what sends the later clock broadcast.
            ItemMenuTest.pick(launcher, placed(launcher, 0, 0), 109);
            choose(Robolectric.buildActivity(ClockSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get(), 0);
            // A widget left waiting by the cancelled setup would be placed on that broadcast and
            // raise the count.
            assertEquals(shown, page.getChildCount());
        }
    }

    @Test
    public void framePictureIsChosenAndShownInTheFrame() {
        Launcher launcher = TestApps.startLauncher().get();
        Intent setup = drop(launcher, R.string.custom_widget_frame, 0, 0);
        SelectRahmenActivity screen = Robolectric.buildActivity(SelectRahmenActivity.class, setup).setup().get();
        // Row 2 asks for a picture, which is requested for a result with ACTION_GET_CONTENT.
        choose(screen, 2);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG is registered as the content of the picture URI, so the screen can open
        // and decode a real image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        EditModeTest.idle(10);
        View frame = placed(launcher, 0, 0);
        assertNotNull(((ImageView) frame.findViewById(R.id.frame_picture)).getDrawable());
        frame.performClick();
        // Tapping the frame reopens its picture screen.
        assertEquals(SelectRahmenActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restart(launcher, 0, 0) instanceof FrameWidgetView);
    }

    @Test
    public void boostCleansMemoryAndOpensHibernate() throws Exception {
        Launcher launcher = TestApps.startLauncher().get();
        assertEquals(null, drop(launcher, R.string.custom_widget_boost, 0, 0));
        boolean update = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Any boost update broadcast sent since start counts, wherever it sits in the list.
            update |= BoostWidget.ACTION_BOOST_UPDATE.equals(sent.getAction());
        }
        assertTrue(update);
        View boost = placed(launcher, 0, 0);
        boost.findViewById(R.id.boost_dial).performClick();
        Intent result = null;
        // The dialog start is not there right after the click, so this polls for up to 100 rounds
        // of 20 ms, idling the main looper each time.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(ClearAdDialogActivity.class.getName(), result.getComponent().getClassName());
        // The dialog receives the already-clean text through its message extra.
        assertEquals(context.getString(R.string.memory_already_clean), result.getStringExtra("message"));
        boost.findViewById(R.id.boost_hibernate).performClick();
        assertEquals(HibernateActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restart(launcher, 0, 0) instanceof BoostWidget);
    }
}
