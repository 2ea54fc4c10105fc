/*
 * Sends the broadcasts a running launcher listens for and checks each one's effect: a badge drawn
 * on an icon, a flag set or cleared, a row written through the launcher provider, or a window or
 * view change. send adds Launcher.ACTION_PREFIX to short action names and runs the looper
 * afterwards. query reads launcher rows. A test content provider answers the call-log query. Some
 * tests draw with native graphics so that icon pixels can be read back.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherBroadcastTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void send(String action, Intent extras) {
        // The extras intent is copied and given the action; names starting with "android" are sent
        // unchanged and all others get the launcher's prefix.
        context.sendBroadcast(new Intent(extras).setAction(action.startsWith("android") ? action : Launcher.ACTION_PREFIX + action));
        // Lets the receiver run and finish what it posts before any assertion.
        EditModeTest.idle(10);
    }

    private Cursor query(String selection, String... args) {
        return context.getContentResolver().query(LauncherProvider.CONTENT_URI, null, selection, args, null);
    }

    /** Three missed calls. */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls._ID});
            for (int i = 0; i < 3 && "3".equals(args[0]) && "1".equals(args[1]); i++) {
                c.addRow(new Object[]{i});
            }
            return c;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadUpdateDrawsTheMissedCallsOnThePhoneIcon() {
        // Registers the provider under the call-log authority, so the launcher's queries there
        // reach it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        ComponentName phone = TestApps.install(context, "com.example.phone", "Phone");
        Launcher launcher = TestApps.startLauncher().get();
        // The setting names the app to badge as package;class;label.
        LauncherSettings.putString(context, "pref_more_missed_call_count_string",
                phone.getPackageName() + ";" + phone.getClassName() + ";Phone");
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_more_missed_call_count", true).commit();
        send("ACTION_UPDATE_UNREAD", new Intent());
        assertTrue(Launcher.missedCallSetting);
        BubbleTextView icon = (BubbleTextView) launcher.hotseat.getChildAt(0, 0);
        Bitmap badged = ((FastBitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        // Samples a pixel 2 px from the right edge at a tenth of the height, inside the badge
        // area; the hex value is the failure message.
        int badge = badged.getPixel(badged.getWidth() - 2, badged.getHeight() / 10);
        assertTrue(Integer.toHexString(badge), android.graphics.Color.red(badge) > 200 && android.graphics.Color.green(badge) < 80);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperThemeFocusAndTeachingBroadcastsReachTheirResults() {
        TestApps.install(context, "com.example.alpha", "Alpha");
        LauncherSettings.setThemePackage(context, "native");
        Launcher launcher = TestApps.startLauncher().get();
        send("ACTION_KK_THEME_ICON_CHANGE", new Intent());
        // With the native theme package, the theme-icon change leaves theme icons off.
        assertFalse(Launcher.themeIconsEnabled);
        launcher.workspace.enterOverviewMode(false);
        send(Intent.ACTION_WALLPAPER_CHANGED, new Intent());
        // A wallpaper change takes the workspace out of overview mode.
        assertFalse(launcher.workspace.isInOverviewMode());

        send("ACTION_APPLY_THEME", new Intent().putExtra("EXTRA_THEME_PKG", Launcher.ACTION_PREFIX + "android.S")
                .putExtra("EXTRA_THEME_NAME", "S"));
        // Applying theme S stores icon style grid2 and the theme package.
        assertEquals("grid2", LauncherSettings.getIconStyle(context));
        assertEquals(Launcher.ACTION_PREFIX + "android.S", LauncherSettings.getThemePackage(context));
        // Theme icons are on only after the loader has run again.
        TestApps.waitForLoader();
        assertTrue(Launcher.themeIconsEnabled);
        // The S theme's icon style ("grid2"): the icon, shrunk, on a light plate.
        Bitmap icon = ((FastBitmapDrawable) ((BubbleTextView) launcher.hotseat.getChildAt(0, 0)).getCompoundDrawables()[1]).getBitmap();
        // The pixel 2 px below the top edge at mid-width is on the plate, clear of the shrunk
        // icon.
        assertEquals(0xFFF5F5F5, icon.getPixel(icon.getWidth() / 2, 2));

        context.sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus_ACTION_FOCUS_STATE").putExtra("has_focus", true));
        EditModeTest.idle(10);
        assertTrue(launcher.themeHasFocus);
        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")
                .putExtra("extra_change_brightness_progress", 51));
        EditModeTest.idle(10);
        // Progress 51 on a 0-255 scale gives 51 / 255 = 0.2 window brightness.
        assertEquals(0.2f, launcher.getWindow().getAttributes().screenBrightness, 0.01f);

        send("ACTION_SHOW_TEACHING_VIEW", new Intent());
        assertTrue(launcher.findViewById(R.id.cling) instanceof Cling);
    }

    @Test
    public void customWidgetIsBoundPlacedAndSavedAndGestureWidgetsAreForgotten() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        // With binding allowed, the widget is bound without a permission screen.
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("KEY_GESTURE_WIDGET_CN_ID", "a/a.W:5;b/b.W:6;").commit();
        Launcher launcher = TestApps.startLauncher().get();
        assertEquals(2, launcher.gestureWidgetIds.size());

        send("ACTION_ADD_CUSTOM_WIDGET_EVENT", new Intent().putExtra("extra_widget_componentname", provider.provider)
                .putExtra("extra_widget_screen", 0L).putExtra("extra_widget_cell", new int[]{1, 2})
                .putExtra("extra_widget_span", new int[]{2, 1}));
        assertTrue(launcher.customWidgetAdded);
        // The widget starts at cell 1, 2 with span 2 by 1, so it covers cells 1 and 2 of row 2,
        // and cell 2, 2 returns it.
        assertTrue(((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2, 2) instanceof AppWidgetHostView);
        // Exactly one stored row has item type 4 at column 1.
        Cursor c = query(LauncherProvider.ITEM_TYPE + "=? AND " + LauncherProvider.CELL_X + "=?", "4", "1");
        assertEquals(1, c.getCount());
        c.close();

        send("ACTION_GESTURE_COVER_WIDGET_EVENT", new Intent().putExtra("extra_widget_componentname",
                ComponentName.unflattenFromString("a/a.W")));
        assertEquals(new ArrayList<>(java.util.Arrays.asList(6)), launcher.gestureWidgetIds);
        assertEquals("b/b.W:6;", android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("KEY_GESTURE_WIDGET_CN_ID", ""));
    }

    @Test
    public void drawerFolderEventSavesTheFolderRowByRowAndTakesItsAppsOutOfTheDrawer() {
        ArrayList<ComponentName> apps = new ArrayList<>();
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            apps.add(TestApps.install(context, "com.example." + name.toLowerCase(), name));
        }
        Launcher launcher = TestApps.startLauncher().get();
        assertEquals(3, launcher.appsCustomizeContent.apps.size());
        send("ACTION_DRAWER_ADD_FOLDER_EVENT", new Intent().putParcelableArrayListExtra("intent_key_apps", apps)
                .putExtra("intent_key_title", "Games"));
        // The folder row is found by container -200 and its title; its id is then the container of
        // the apps inside it.
        Cursor folder = query(LauncherProvider.CONTAINER + "=? AND " + LauncherProvider.TITLE + "=?", "-200", "Games");
        assertTrue(folder.moveToFirst());
        String folderId = folder.getString(folder.getColumnIndexOrThrow(LauncherProvider.ID));
        folder.close();
        // Two columns for three apps: the third one starts the second row.
        Cursor c = query(LauncherProvider.CONTAINER + "=? AND " + LauncherProvider.CELL_X + "=? AND "
                + LauncherProvider.CELL_Y + "=?", folderId, "0", "1");
        assertTrue(c.moveToFirst());
        assertTrue(c.getString(c.getColumnIndexOrThrow(LauncherProvider.INTENT)).contains("charlie"));
        c.close();
        // All three apps are taken out of the drawer's list.
        assertEquals(0, launcher.appsCustomizeContent.apps.size());
    }
}
