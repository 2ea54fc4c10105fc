package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The Robolectric application; package installs and default shared preferences both go through
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installs one app per name under "com.example." plus the lower-cased name, so "Photo Editor"
     * becomes package "com.example.photo editor", space kept. The apps are installed before the
     * launcher starts, so they already exist when it starts; the started activity is returned.
     */
    public static Launcher startWithApps(Context context, String... names) {
        for (String name : names) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        return TestApps.startLauncher().get();
    }

    /**
     * Moves the paused main looper's clock forward by ms milliseconds and runs every task that
     * falls due in that window.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The titles of the drawer's first page. */
    public static ArrayList<String> drawerTitles(Launcher launcher) {
        ArrayList<String> titles = new ArrayList<>();
        // Only page 0 is read and it is cast to CellLayout. A null page gives an empty list
        // through the loop condition; any other page type fails the cast, so this helper suits the
        // default grid only.
        CellLayout page = (CellLayout) launcher.appsCustomizeContent.getPageAt(0);
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            // Each child's tag is read as ItemInfo; String.valueOf turns a null title into "null"
            // instead of throwing.
            titles.add(String.valueOf(((ItemInfo) page.getChildAt(i).getTag()).title));
        }
        return titles;
    }

    @Test
    public void dockButtonOpensTheDrawerAndATapStartsTheApp() {
        // The apps are installed out of order, so the title check below shows sorting: Charlie,
        // Alpha, Bravo reads back as Alpha, Bravo, Charlie.
        Launcher launcher = startWithApps(context, "Charlie", "Alpha", "Bravo");
        launcher.findViewById(R.id.all_apps_button).performClick();
        // One second of looper time lets the opening animation finish, so visibility and alpha
        // have reached their final values.
        idle(1000);
        assertEquals(View.VISIBLE, launcher.appsCustomizeHost.getVisibility());
        assertEquals(1f, launcher.appsCustomizeHost.getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, launcher.workspace.getVisibility());
        assertEquals("[Alpha, Bravo, Charlie]", drawerTitles(launcher).toString());

        CellLayout page = (CellLayout) launcher.appsCustomizeContent.getPageAt(0);
        // Child 1 in the sorted page is Bravo, so the started intent must name Bravo's main
        // activity.
        page.getChildAt(1).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.bravo", "com.example.bravo.MainActivity"), started.getComponent());

        launcher.onBackPressed();
        idle(1000);
        assertEquals(View.VISIBLE, launcher.workspace.getVisibility());
        assertEquals(1f, launcher.workspace.getAlpha(), 0.01f);
        assertTrue(launcher.appsCustomizeHost.getVisibility() != View.VISIBLE);

        // The list and the vertical grid, as the slide orientation setting says.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_drawer_slide_orientation", "List").commit();
        // The preference is committed before refreshAllAppsView, so the rebuilt page 0 is a list
        // view with one adapter entry per app, three here.
        launcher.refreshAllAppsView();
        AllAppsListView list = (AllAppsListView) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(3, list.listView.getAdapter().getCount());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_drawer_slide_orientation", "Vertical").commit();
        launcher.refreshAllAppsView();
        AppsListView grid = (AppsListView) launcher.appsCustomizeContent.getPageAt(0);
        // The vertical grid keeps the same title order: item 0 is Alpha.
        assertEquals("Alpha", String.valueOf(((ItemInfo) grid.getAdapter().getItem(0)).title));
        assertEquals(3, grid.getAdapter().getCount());
        // A pending icon refresh rebinds the shown icons, in place or, on a scrolled grid (one
        // row shows), through the adapter.
        launcher.showAppsCustomize(false, LauncherState.Applications, true);
        idle(100);
        ArrayList<AppInfo> reversed = new ArrayList<>(launcher.appsCustomizeContent.apps);
        Collections.reverse(reversed);
        launcher.appsCustomizeContent.pendingIconRefresh = true;
        ((AppsCustomizeGridAdapter) grid.getAdapter()).setApps(reversed, true);
        // After the reverse, child 0 must carry Charlie's AppInfo, the new item 0, which shows the
        // shown row was rebound.
        assertEquals(reversed.get(0), grid.getChildAt(0).getTag());
        // One column makes each app its own row, and the bottom padding leaves room to scroll, so
        // setSelection(2) can move the first visible position past 0.
        grid.setNumColumns(1);
        grid.setPadding(0, 0, 0, 300);
        grid.setSelection(2);
        idle(100);
        Collections.reverse(reversed);
        launcher.appsCustomizeContent.pendingIconRefresh = true;
        ((AppsCustomizeGridAdapter) grid.getAdapter()).setApps(reversed, true);
        idle(100);
        // A first visible position above 0 proves the scrolled branch ran; child 0 must then match
        // the list entry at that position, not entry 0.
        assertTrue(grid.getFirstVisiblePosition() > 0);
        assertEquals(reversed.get(grid.getFirstVisiblePosition()), grid.getChildAt(0).getTag());
    }

    @Test
    public void aTapOnADrawerFolderOpensIt() {
        Launcher launcher = startWithApps(context, "Alpha", "Bravo");
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("com.example.alpha", "com.example.alpha.MainActivity"));
        // The broadcast action is built from Launcher.ACTION_PREFIX and asks for a drawer folder
        // titled Games that holds Alpha.
        context.sendBroadcast(new Intent(Launcher.ACTION_PREFIX + "ACTION_DRAWER_ADD_FOLDER_EVENT")
                .putParcelableArrayListExtra("intent_key_apps", apps).putExtra("intent_key_title", "Games"));
        // The folder arrives through the loader, so the test waits for the loader before opening
        // the drawer.
        TestApps.waitForLoader();
        launcher.showAppsCustomize(false, LauncherState.Applications, true);
        CellLayout page = (CellLayout) launcher.appsCustomizeContent.getPageAt(0);
        // The folder is expected as the last child of page 0, after the app icons.
        View folder = page.getChildAt(page.getChildCount() - 1);
        assertTrue(folder instanceof FolderIcon);
        folder.performClick();
        assertEquals("Games", String.valueOf(launcher.getOpenFolder().getInfo().title));
    }

    @Test
    public void searchFiltersByLabelAndTheTitleOpensTheAppDetails() {
        // Two labels have double spaces, and "Photo Editor" yields a package name with a space,
        // which the details intent checks at the end.
        Launcher launcher = startWithApps(context, "Photo Editor", "Alpha", "Bravo", "Big  Fish", "Blue  Fox");
        launcher.showAppsCustomize(false, LauncherState.Applications, true);
        launcher.findViewById(R.id.apps_search_button).performClick();
        assertEquals(View.VISIBLE, launcher.appsSearchView.getVisibility());
        ListView results = (ListView) launcher.findViewById(R.id.apps_search_view_list);
        // Labels with two spaces in a row are found by their initials.
        ((EditText) launcher.findViewById(R.id.apps_search_view_edit)).setText("bf");
        // The result count is polled in 10 ms looper steps, up to 200 steps, because the filtered
        // list is not ready straight after setText.
        for (int i = 0; i < 200 && results.getAdapter().getCount() != 2; i++) {
            idle(10);
        }
        // Only the two double-spaced labels match "bf"; Bravo has no f.
        assertEquals(2, results.getAdapter().getCount());
        ((EditText) launcher.findViewById(R.id.apps_search_view_edit)).setText(" ed ");
        // " ed " has spaces around it, yet it still finds only Photo Editor through the "Ed"
        // inside a word, so the surrounding spaces are not matched literally.
        for (int i = 0; i < 200 && results.getAdapter().getCount() != 1; i++) {
            idle(10);
        }
        assertEquals("Photo Editor", String.valueOf(((AppInfo) results.getAdapter().getItem(0)).title));
        // The results list gets no layout pass here, so it is measured and laid out at 1000 by
        // 1000 to create its row views.
        results.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1000, 1000);
        // A tap on the row's name starts the details screen; the scheme-specific part of its data
        // is the package name.
        results.getChildAt(0).findViewById(R.id.appName).performClick();
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.photo editor", details.getData().getSchemeSpecificPart());
        // Opening details also hides the search view and empties sortedApps.
        assertEquals(View.GONE, launcher.appsSearchView.getVisibility());
        assertFalse(launcher.appsSearchView.sortedApps.size() > 0);
    }
}
