/*
 * Checks three drawer rules without starting a launcher: the app search filter, the group editor's
 * sort, and the parsing of the stored groups string. app builds an AppInfo from a hand-made
 * ResolveInfo and is shared with other tests. titles and search turn filter results into a string
 * the assertions compare.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.Filter;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The activity class is the package plus ".Main", so the component flattens to "pkg/pkg.Main".
     * The title is set after construction, so it holds the given label.
     */
    public static AppInfo app(String label, String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.nonLocalizedLabel = label;
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        AppInfo app = new AppInfo(ri, LauncherAppState.getInstance().getIconCache());
        app.title = label;
        return app;
    }

    private static String titles(List<?> apps) {
        ArrayList<String> titles = new ArrayList<>();
        for (Object app : apps) {
            // String.valueOf prints a null title as "null" instead of failing.
            titles.add(String.valueOf(((AppInfo) app).title));
        }
        return titles.toString();
    }

    private static String search(Filter filter, AppsSearchView view, String query) {
        // A one-element array holds the flag because the anonymous listener can capture only
        // effectively final locals.
        final boolean[] done = {false};
        filter.filter(query, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // Filtering finishes asynchronously. This waits up to 500 rounds of 10 ms, then returns
        // matchedApps as it stands even if the filter never finished.
        for (int i = 0; i < 500 && !done[0]; i++) {
            DrawerTest.idle(10);
        }
        return titles(view.matchedApps);
    }

    @Test
    public void searchMatchesPrefixesWordsInitialsAndSuffixesAndSkipsABadLabel() {
        AppsSearchView view = new AppsSearchView(context);
        view.setApps(Arrays.asList(app("", "p.empty"), app("Da Zhong Dian Ping", "p.dz"), app("Photo Editor", "p.photo"),
                app("Zoo", "p.zoo")));
        AppSearchFilter filter = new AppSearchFilter(new AppsSearchAdapter(view));
        // "oed" spans the end of "Photo" and the start of "Editor".
        assertEquals("[Photo Editor]", search(filter, view, "oed"));
        assertEquals("[Photo Editor]", search(filter, view, "edi"));
        // "dzd" is the initials of the first three words.
        assertEquals("[Da Zhong Dian Ping]", search(filter, view, "dzd"));
        assertEquals("[Da Zhong Dian Ping]", search(filter, view, "zhongdian"));
        // The empty label throws while its initials are taken; the apps after it are still searched.
        assertEquals("[Zoo]", search(filter, view, "zo"));
        // An empty query matches every app, in the order given.
        assertEquals("[, Da Zhong Dian Ping, Photo Editor, Zoo]", search(filter, view, ""));
    }

    @Test
    public void groupEditorSortsSelectedAppsFirstThenByName() {
        AppsDrawerGroupSelectAppsActivity editor = new AppsDrawerGroupSelectAppsActivity();
        AppInfo bravo = app("bravo", "p.b");
        AppInfo alpha = app("Alpha", "p.a");
        AppInfo zulu = app("Zulu", "p.z");
        AppInfo alpha2 = app("Alpha", "p.a2");
        // The editor is made with new and never set up, and its selected components are set
        // directly. Only Zulu is selected.
        editor.selectedComponents = new ArrayList<>(Collections.singletonList(zulu.componentName));
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(bravo, alpha2, zulu, alpha));
        SelectedFirstComparator order = new SelectedFirstComparator(new LoadAppsTask(editor));
        Collections.sort(apps, order);
        // Zulu comes first as the only selected app. The two Alpha apps come out p.a before p.a2,
        // though p.a2 was earlier in the input. Collections.sort is stable, so the comparator must
        // break the title tie rather than return 0.
        assertEquals(Arrays.asList(zulu, alpha, alpha2, bravo), apps);
        for (AppInfo a : apps) {
            for (AppInfo b : apps) {
                assertEquals(Integer.signum(order.compare(a, b)), -Integer.signum(order.compare(b, a)));
            }
        }
    }

    @Test
    public void drawerGroupsStringIsReadInRecordsOfFour() {
        // g2's third field is "x", not a number. That record is skipped, and parsing carries on
        // with g3.
        LauncherSettings.setDrawerGroups(context, "g1;Games;1;0;g2;Work;x;1;g3;Mail;0;1;");
        List<AppGroup> groups = Launcher.loadAppGroups(context);
        assertEquals(2, groups.size());
        assertEquals("Games", groups.get(0).name);
        // keepApps reads 0 from g1's "1;0" and hasSelection reads 0 from g3's "0;1". So keepApps
        // comes from the fourth field and hasSelection from the third.
        assertEquals(0, groups.get(0).keepApps);
        assertEquals("g3", groups.get(1).id);
        assertEquals(0, groups.get(1).hasSelection);
        // Three fields make no full record, so no group is read.
        LauncherSettings.setDrawerGroups(context, "g1;Games;1;");
        assertTrue(Launcher.loadAppGroups(context).isEmpty());
    }
}
