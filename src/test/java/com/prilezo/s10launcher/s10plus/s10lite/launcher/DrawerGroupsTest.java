/*
 * Edits a drawer group through the groups list and its app editor, then checks the stored groups
 * string, the drawer's tabs and the apps each tab lists. Both activities are built on their own
 * while the launcher stays started. resume pauses and resumes that launcher so it shows the
 * changed groups, then idles for the rebuild. The stored string holds four fields per group, each
 * field ended by a semicolon.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerGroupsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void resume(ActivityController<Launcher> controller) {
        controller.pause().resume();
        // The idle after resuming lets the drawer rebuild before its tabs and titles are read.
        DrawerTest.idle(100);
    }

    @Test
    public void editingAGroupPutsItsAppsInItsOwnTabAndHidingTheGroupBringsThemBack() {
        // a new install ships hidden groups
        DrawerTest.startWithApps(context, "Alpha", "Bravo", "Charlie");
        ActivityController<Launcher> controller = TestApps.startLauncher();
        Launcher launcher = controller.get();

        AppsDrawerGroupsActivity groups = Robolectric.buildActivity(AppsDrawerGroupsActivity.class).setup().get();
        ListView list = (ListView) groups.findViewById(R.id.groups_list);
        // There are four rows for three stored groups. The row at position 1 carries g1, so
        // position 0 is not one of them.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals("g1", intent.getStringExtra("extra_group_id"));

        AppsDrawerGroupSelectAppsActivity editor = Robolectric.buildActivity(AppsDrawerGroupSelectAppsActivity.class, intent)
                .setup().get();
        // The adapter's app list is not set right after setup, so this waits up to 500 rounds of
        // 10 ms for it.
        for (int i = 0; i < 500 && editor.adapter.apps == null; i++) {
            DrawerTest.idle(10);
        }
        assertEquals(3, editor.adapter.getCount());
        // Row 1 is Bravo, as the stored components below confirm.
        editor.adapter.getView(1, null, editor.appList).performClick();
        editor.findViewById(R.id.group_iskeepapps).performClick();
        // The field separator typed in the name is dropped.
        ((EditText) editor.findViewById(R.id.group_edit)).setText("Ga;mes");
        editor.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ComponentName bravo = new ComponentName("com.example.bravo", "com.example.bravo.MainActivity");
        assertEquals(Collections.singletonList(bravo), GroupDao.getInstance(context).getGroupComponents("g1"));
        // The edited record becomes Games with fields 1 and 0, while g2 and g3 keep 0 and 1.
        assertEquals("g1;Games;1;0;g2;Social;0;1;g3;Tools;0;1;", LauncherSettings.getDrawerGroups(context));
        List<Intent> sent = shadowOf((android.app.Application) context).getBroadcastIntents();
        // Saving ends with a groups-change broadcast as the newest one sent.
        assertEquals(AppsDrawerGroupsActivity.ACTION_GROUPS_CHANGE, sent.get(sent.size() - 1).getAction());

        resume(controller);
        ViewGroup tabs = (LinearLayout) launcher.findViewById(R.id.apps_customize_tabs);
        // After resume there are two tabs: all apps and Games.
        assertEquals(2, tabs.getChildCount());
        // Bravo is listed only under its group's tab, no longer under all apps.
        assertEquals("[Alpha, Charlie]", DrawerTest.drawerTitles(launcher).toString());
        tabs.getChildAt(1).performClick();
        assertEquals("[Bravo]", DrawerTest.drawerTitles(launcher).toString());

        // The eye icon hides the group: its tab goes and its apps come back to all apps.
        groups = Robolectric.buildActivity(AppsDrawerGroupsActivity.class).setup().get();
        list = (ListView) groups.findViewById(R.id.groups_list);
        // The eye is the group_icon view inside a fresh row 1 from the adapter. After it is
        // clicked, the confirm dialog's positive button is pressed.
        list.getAdapter().getView(1, null, list).findViewById(R.id.group_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DrawerTest.idle(10);
        // Hiding turns g1's third field back to 0 and leaves the rest unchanged.
        assertEquals("g1;Games;0;0;g2;Social;0;1;g3;Tools;0;1;", LauncherSettings.getDrawerGroups(context));
        resume(controller);
        // One tab is left, and Bravo is listed again under all apps.
        assertEquals(1, tabs.getChildCount());
        assertTrue(DrawerTest.drawerTitles(launcher).contains("Bravo"));
    }
}
