/*
 * Robolectric tests that start the real application and Launcher over apps declared through
 * TestApps, then check the launcher database row count (read through rows()) and what the dock and
 * first workspace page show. Each test installs apps first and starts the launcher with
 * TestApps.startLauncher. For changes that arrive later, such as a package broadcast or a shortcut
 * request, the test idles the main looper and then calls TestApps.waitForLoader, so both the
 * broadcast and the loader's posted work have run before anything is asserted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts every row the launcher provider returns for CONTENT_URI with no filter, so dock
     * icons, page icons and shortcuts all count. The cursor is closed in finally even when
     * getCount throws.
     */
    private int rows() {
        Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI, null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void applicationStartRunsTheNewInstallBranchOnce() {
        // The application object has already run onCreate by the time it is fetched here, so the
        // preference, helper and model checked next come from that first start.
        LauncherApplication app = (LauncherApplication) context;
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("key_primary_version"));
        assertNotNull(app.getHelper());
        assertNotNull(LauncherAppState.getInstance().getModel());
        // Stores 3 desktop rows and clears the new-install mark, then runs onCreate a second time.
        // Reading 3 back shows the second start left the stored value alone.
        LauncherSettings.setDesktopGridRows(app, 3);
        LauncherApplication.markNotNewInstall(app);
        app.onCreate();
        assertEquals(3, LauncherSettings.getDesktopGridRows(app));
    }

    @Test
    public void launcherShowsTheInstalledAppsAndStartsOneOnTap() {
        // Seven apps in a fixed order. The assertions below expect the dock to take the first of
        // them and page 0 to continue with the next, so apps.get(dock) is the first app off the
        // dock. For example, with a dock of 4 icons, Alpha to Delta sit in the dock and Echo lands
        // at page cell (0,0).
        ArrayList<ComponentName> apps = new ArrayList<>();
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf"}) {
            apps.add(TestApps.install(context, "com.example." + name.toLowerCase(), name));
        }
        Launcher launcher = TestApps.startLauncher().get();
        assertFalse(LauncherApplication.isNewInstall(context));
        // One row per installed app: 7 rows, and no other rows at this point.
        assertEquals(apps.size(), rows());
        int dock = launcher.hotseat.getChildCount();
        // The dock holds some but not all of the seven, which leaves at least one app for page 0.
        assertTrue(dock > 0 && dock < apps.size());
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        BubbleTextView icon = (BubbleTextView) page.getChildAt(0, 0);
        assertEquals("Alpha", launcher.hotseat.getChildAt(0, 0).getTag() instanceof AppShortcutInfo
                ? ((AppShortcutInfo) launcher.hotseat.getChildAt(0, 0).getTag()).title.toString() : null);
        assertEquals(apps.get(dock).getPackageName(), ((AppShortcutInfo) icon.getTag()).getPackageName());
        // With no lock set, a tap starts the app's own component directly.
        icon.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(apps.get(dock), started.getComponent());
        // With the app lock on, a selected app asks for the pattern first and opens after it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_common_enable_app_lock", true)
                .putString("pref_lock_pattern", "0124").putString("pref_selected_apps", apps.get(dock).flattenToString() + ";").commit();
        // The selected-apps list holds just this component, as a flattened name ending in ';'. The
        // tap now starts the pattern screen, and the original launch intent rides along in the
        // "on_unlock" extra.
        icon.performClick();
        Intent unlock = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(apps.get(dock), ((Intent) unlock.getParcelableExtra("on_unlock")).getComponent());

        // A second start reads the same rows back and places nothing again.
        Launcher again = TestApps.startLauncher().get();
        assertEquals(apps.size(), rows());
        assertEquals(dock, again.hotseat.getChildCount());
        View first = ((CellLayout) again.workspace.getChildAt(0)).getChildAt(0, 0);
        // The same component sits at page 0 (0,0) as before, so the stored layout is read back in
        // place rather than laid out again in a new order.
        assertEquals(apps.get(dock), ((AppShortcutInfo) first.getTag()).getComponentName());
    }

    @Test
    public void anInstalledAppGetsAnIconInTheFirstFreeCellAndJoinsTheDrawer() {
        // Starts from the same seven-app layout as the test above, so the cell the new app gets
        // depends on how many of those apps the startup left on page 0.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf"}) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        ComponentName hotel = TestApps.install(context, "com.example.hotel", "Hotel");
        // The broadcast carries the package as a "package:" URI. Idling the main looper delivers
        // it, and waitForLoader then lets the loader finish the work it queued and post its
        // results back.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.hotel")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestApps.waitForLoader();
        // (2,0) is the first cell of page 0 the startup left empty. The 8 rows are the seven
        // earlier apps plus Hotel.
        View icon = ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2, 0);
        assertEquals(hotel, ((AppShortcutInfo) icon.getTag()).getComponentName());
        assertEquals(8, rows());
        boolean inDrawer = false;
        // ORs each comparison into the flag, so one matching entry anywhere in the drawer list is
        // enough.
        for (AppInfo app : launcher.allApps) {
            inDrawer |= app.componentName.equals(hotel);
        }
        assertTrue(inDrawer);
    }

    @Test
    public void aShortcutAnotherAppAsksForIsPlacedOnThePage() {
        TestApps.install(context, "com.example.alpha", "Alpha");
        Launcher launcher = TestApps.startLauncher().get();
        Intent shortcut = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/"));
        // The request names the target through EXTRA_SHORTCUT_INTENT and the label through
        // EXTRA_SHORTCUT_NAME. The view intent's data URI is what the stored shortcut must keep.
        context.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestApps.waitForLoader();
        // The single installed app does not occupy page 0's (0,0), so the shortcut takes that
        // cell. The 2 rows are that app plus the shortcut.
        AppShortcutInfo item = (AppShortcutInfo) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0, 0).getTag();
        assertEquals("Example", item.title);
        assertEquals(shortcut.getData(), item.intent.getData());
        assertEquals(2, rows());
    }
}
