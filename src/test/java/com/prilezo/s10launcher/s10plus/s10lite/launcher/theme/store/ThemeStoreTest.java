/*
 * Robolectric tests of the theme store. They check that the tab host opens at the asked tab and
 * switches through the radio group. They check that an installed theme chosen in its dialog is
 * applied, broadcast and marked. They check that an icon-pack theme redraws the launcher icons it
 * maps until a plain theme is chosen, and that a theme served by the local test server is
 * downloaded, moved to the installed list and applied with its wallpaper. Shared helpers open the
 * activities, choose dialog rows and find the latest apply broadcast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import static com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport.icons;
import static com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.StoreTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeStoreTest {
    /**
     * The action of the apply broadcast that lastApply searches for.
     */
    private static final String APPLY = "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_APPLY_THEME";
    /**
     * The theme package the apply broadcast and settings must name after installed row 1 is
     * chosen.
     */
    private static final String THEME_N = "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1";
    private final Application app = RuntimeEnvironment.getApplication();

    private ThemeStoreTabHostActivity openStore(String tab) {
        // Storage permission is granted before the store starts.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ThemeStoreTabHostActivity.start(app, tab);
        // start only asks the application to start the activity; the recorded intent is then built
        // into a real activity here.
        Intent started = shadowOf(app).getNextStartedActivity();
        final ThemeStoreTabHostActivity store = Robolectric.buildActivity(ThemeStoreTabHostActivity.class, started).setup().get();
        // The tab host is not ready straight after setup, so the looper is pumped until it is
        // assigned.
        until(() -> store.tabHost != null);
        return store;
    }

    /**
     * The theme tab as the store's tab host starts it (Robolectric cannot run a TabActivity's
     * activity content, so it is started here with the host's intent).
     */
    private ThemeTabActivity openThemes() {
        Intent tab = new Intent(app, ThemeTabActivity.class).putExtra("extra_tab", 0);
        final ThemeTabActivity themes = Robolectric.buildActivity(ThemeTabActivity.class, tab).setup().get();
        // Waits until the installed list has a theme and the first one has a name.
        until(() -> themes.installedView.themes.size() > 0 && !themes.installedView.themes.get(0).name.isEmpty());
        return themes;
    }

    /** Chooses the row (0 apply, 1 uninstall) of the installed theme's dialog. */
    private static void choose(ThemeInstalledView view, int position, int row) {
        // The position doubles as the id; no views are needed.
        view.onItemClick(null, null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's row list is the first child of its content view.
        ListView rows = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        rows.performItemClick(null, row, row);
        // 200 ms of looper time lets delayed work from the chosen row run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private Intent lastApply() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Searches from the newest broadcast backwards, so the latest apply wins; null if none was
        // sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (APPLY.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void storeOpensAtTheAskedTabAndSwitches() {
        ThemeStoreTabHostActivity store = openStore("WALLPAPER");
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        assertEquals(app.getString(R.string.play_wallpaper_tab_title), store.toolbar.getTitle());
        // Checking the theme radio button must switch the tab and the toolbar title together.
        store.radioGroup.check(R.id.theme_tab);
        assertEquals("THEME", store.tabHost.getCurrentTabTag());
        assertEquals(app.getString(R.string.play_theme_tab_title), store.toolbar.getTitle());
    }

    @Test
    public void installedThemeIsAppliedAndMarked() throws Exception {
        // The first pack answers two intents; the second, found after the duplicate, is item 4.
        StoreTestSupport.installPack(app, "com.example.pack", "Pack", "com.gau.go.launcherex.theme", "org.adw.launcher.THEMES");
        StoreTestSupport.installPack(app, "com.example.pack2", "Pack 2", "org.adw.launcher.THEMES");
        ThemeInstalledView view = openThemes().installedView;
        // Five entries, with the second pack last at index 4, fix the positions chosen below.
        assertEquals(5, view.themes.size());
        assertEquals("com.example.pack2", view.themes.get(4).packageName);

        // Row 4 is applied first so that choosing row 1 afterwards shows the applied mark moving
        // from row 4 to row 1.
        choose(view, 4, 0);
        choose(view, 1, 0);
        assertTrue(view.themes.get(1).applied);
        assertFalse(view.themes.get(4).applied);
        Intent apply = lastApply();
        assertEquals(THEME_N, apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals(view.themes.get(1).name, apply.getStringExtra("EXTRA_THEME_NAME"));
        assertEquals(THEME_N, LauncherSettings.getThemePackage(app));
        // Applying this theme also sets the icon style to "clip".
        assertEquals("clip", LauncherSettings.getIconStyle(app));
    }

    @Test
    @Config(application = LauncherApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themePackDrawsTheIconsItMapsUntilThePlainThemeIsApplied() throws Exception {
        ComponentName[] apps = StoreTestSupport.apps(app);
        // The pack maps only Alpha and Zulu; Bravo stays a control.
        StoreTestSupport.iconPack(app, "com.example.pack", "Pack", Color.RED, apps[0], apps[5]);
        ActivityController<Launcher> home = TestApps.startLauncher();
        // Icons are captured before any theme is applied, to compare against at the end.
        String alpha = icons(home.get(), apps[0]);
        String bravo = icons(home.get(), apps[1]);
        ThemeInstalledView view = openThemes().installedView;

        // Row 3 is the row that turns the mapped icons red.
        choose(view, 3, 0);
        TestApps.waitForLoader();
        assertEquals("[dock ffff0000, drawer ffff0000]", icons(home.get(), apps[0]));
        assertEquals("[drawer ffff0000, page ffff0000]", icons(home.get(), apps[5]));
        assertEquals(bravo, icons(home.get(), apps[1]));
        // A new launcher must still draw Zulu red, so the choice is read from storage.
        home.pause().stop().destroy();
        home = TestApps.startLauncher();
        assertEquals("[drawer ffff0000, page ffff0000]", icons(home.get(), apps[5]));

        // Row 2 puts back Alpha's original icon, and Bravo never changes.
        choose(view, 2, 0);
        TestApps.waitForLoader();
        assertEquals(alpha, icons(home.get(), apps[0]));
        assertEquals(bravo, icons(home.get(), apps[1]));
    }

    @Test
    public void onlineThemeIsDownloadedListedAndApplied() throws Exception {
        // The server runs before the theme tab opens so the online list can load from it; the
        // finally block stops it.
        ThemeStoreServer server = StoreTestSupport.startServer();
        try {
            final ThemeTabActivity themes = openThemes();
            // Waits until the online grid lists exactly the one served theme.
            until(() -> themes.onlineView.getChildCount() > 0 && onlineCount(themes) == 1);
            ThemeItem online = (ThemeItem) ((android.widget.GridView) themes.onlineView.findViewById(R.id.grid_view)).getAdapter().getItem(0);
            assertEquals("Blue Sky", online.name);
            // The preview URL points at the theme folder's preview on the server.
            assertTrue(online.previewUrl.endsWith("/themes/BlueSky/preview.jpg"));

            themes.onlineView.onItemClick(null, null, 0, 0);
            // Confirming the download dialog starts the download.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_builder_positive).performClick();
            final ThemeInstalledView installed = themes.installedView;
            // The installed list grows to four once the download completes, and the theme then
            // leaves the online grid.
            until(() -> installed.themes.size() == 4);
            assertEquals(0, onlineCount(themes));
            // The theme's files are stored under LauncherSettings.themeDir in a folder named after
            // the theme folder.
            assertTrue(new File(LauncherSettings.themeDir + "BlueSky/wallpaper.jpg").exists());

            choose(installed, 3, 0);
            // Applying a downloaded theme sets the system wallpaper, which may happen after the
            // row is chosen.
            until(() -> shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            Intent apply = lastApply();
            assertEquals("Blue Sky", apply.getStringExtra("EXTRA_THEME_FILE_NAME"));
            assertEquals("com.example.theme.bluesky", LauncherSettings.getThemePackage(app));
            assertTrue(installed.themes.get(3).applied);
        } finally {
            server.stop();
        }
    }

    private static int onlineCount(ThemeTabActivity themes) {
        android.widget.Adapter adapter = ((android.widget.GridView) themes.onlineView.findViewById(R.id.grid_view)).getAdapter();
        // -1 while the grid has no adapter, so waiting for a count tells "not loaded" apart from
        // "empty".
        return adapter == null ? -1 : adapter.getCount();
    }
}
