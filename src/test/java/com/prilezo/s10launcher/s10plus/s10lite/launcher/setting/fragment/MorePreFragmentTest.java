/*
 * Robolectric tests of the More settings page: backup and restore, restore defaults, the
 * notification toolbar switch, restart, exit, and importing another launcher's home screen. Before
 * each test, three apps are installed so the launcher's favorites table has rows, then the
 * settings open on More. rows() counts that table through LauncherProvider's content URI. Several
 * steps end with the main looper idled, or a delay run, so that posted work is done before the
 * assertions. OtherHome serves a fixed favorites cursor under a second authority, and the import
 * test reads from it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceFragment;
import android.widget.Checkable;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherProvider;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherService;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MorePreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsActivity settings;
    private PreferenceFragment more;

    @Before
    public void openMore() {
        // Each name gives a package com.example.<lowercase name> and a label, so the home screen
        // has entries to count and back up.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestApps.install(app, "com.example." + name.toLowerCase(), name);
        }
        settings = Settings.openFromLauncher();
        more = Settings.open(settings, "more");
    }

    /**
     * Counts every row of the launcher's table; the finally block closes the cursor even if
     * getCount throws.
     */
    private int rows() {
        Cursor c = app.getContentResolver().query(LauncherProvider.CONTENT_URI, null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void backupIsRestoredIntoTheSettingsAndTheHomeScreen() {
        // The count is kept so that, after the table is emptied and restored, the same number can
        // be expected.
        int homeRows = rows();
        assertTrue(homeRows > 0);
        // Seven rows are set before the backup so the restored value can be told apart from the 4
        // set later.
        LauncherSettings.setDrawerGridRows(app, 7);
        Settings.click(more, "pref_more_backup");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.backupTitleId)).setText("first");
        Settings.confirm();
        // Without storage access the backup waits for it.
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the posted work, including the permission request that the positive button leads
        // to.
        Settings.idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        // File.list() returns null here, so nothing has been written to the backup directory yet.
        assertEquals(null, MorePreFragment.getBackupDir().list());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted on the shadow app first, then the result is delivered directly
        // with request code 1002; after that exactly one backup file exists.
        more.onRequestPermissionsResult(1002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, MorePreFragment.getBackupDir().list().length);

        // Both the setting and the home rows are changed, so the restore has to bring each of them
        // back.
        LauncherSettings.setDrawerGridRows(app, 4);
        app.getContentResolver().delete(LauncherProvider.CONTENT_URI, null, null);
        Settings.click(more, "pref_more_restore");
        // Picks the first listed backup, which is the only one written above.
        Settings.tapRow(0);
        Settings.confirm();
        assertEquals(7, LauncherSettings.getDrawerGridRows(app));
        assertEquals(homeRows, rows());
        // The launcher starts again on what was restored.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The process is not killed right away: it is alive before the looper is idled by one
        // second and killed after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void toolbarSwitchDefaultsRestartAndExit() {
        // The preference is kept so its checked state can be checked again after restore defaults.
        CheckBoxPreference toolbar = (CheckBoxPreference) more.findPreference("pref_enable_notification_toolbar");
        Settings.clickSwitch(more, "pref_enable_notification_toolbar");
        assertTrue(LauncherSettings.isNotificationToolbarEnabled(app));
        // the switch that the page's list shows
        Checkable shown = (Checkable) more.getListView().findViewById(android.R.id.checkbox);
        assertTrue(shown.isChecked());
        // Switching the toolbar on starts a service intent; the operation extra is read with
        // default 0, so a missing extra fails the check for 100.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR", service.getAction());
        assertEquals(100, service.getIntExtra("extra_tools_notify_operation", 0));
        // Runs that intent through LauncherService, which posts notification 110; startCommand's
        // startId is 1 here and 2 for the next intent to the same service.
        ServiceController<LauncherService> toolbarService = Robolectric.buildService(LauncherService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(110));

        // Restore defaults turns the toolbar off: the switch shows it and the notification goes.
        LauncherSettings.setDrawerGridRows(app, 9);
        Settings.click(more, "pref_more_restore_default");
        Settings.confirm();
        // Restore defaults sets the drawer rows back to 5, from the 9 set just before.
        assertEquals(5, LauncherSettings.getDrawerGridRows(app));
        assertFalse(toolbar.isChecked());
        // The checkbox view is looked up again because the list may rebind its rows after the
        // reset.
        shown = (Checkable) more.getListView().findViewById(android.R.id.checkbox);
        assertFalse(shown.isChecked());
        // Restore defaults also starts a service intent; delivered to the same service instance,
        // it removes notification 110.
        toolbarService.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertNull(shadowOf(nm).getNotification(110));

        Settings.click(more, "pref_more_restart");
        // The restart row kills the process at once, with no delayed step, unlike the restore
        // above.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A running launcher is needed so the exit row can be seen finishing it along with the
        // settings.
        Launcher launcher = TestApps.startLauncher().get();
        Settings.click(more, "pref_more_exit");
        assertTrue(launcher.isFinishing());
        assertTrue(settings.isFinishing());
    }

    /** Another launcher's home screen, as its favorites table gives it. */
    public static class OtherHome extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; it needs no set-up of its own.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            Intent bravo = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.bravo", "com.example.bravo.MainActivity"));
            c.addRow(new Object[]{"Bravo", bravo.toUri(0), -100, 0, 1, 1, 1, 1, 0});
            c.addRow(new Object[]{"Far", bravo.toUri(0), -100, 0, 99, 1, 1, 1, 0});
            return c;
        }

        /**
         * Every method other than query is a no-op that returns null or 0, because the import only
         * reads.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importTakesTheHomeScreenOfAnotherLauncher() throws Exception {
        // The other launcher is an installed app with an activity that has MAIN, HOME and DEFAULT
        // in its intent filter, so it is listed as a home app.
        ComponentName other = TestApps.install(app, "com.example.home", "Other home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, home);
        // Registers the provider under com.example.home.settings and creates OtherHome there, so a
        // content query to that authority reaches the cursor above.
        ProviderInfo provider = shadowOf(app.getPackageManager()).addProviderIfNotPresent(new ComponentName("com.example.home", "Favorites"));
        provider.authority = "com.example.home.settings";
        Robolectric.buildContentProvider(OtherHome.class).create(provider);

        Settings.click(more, "pref_more_import");
        // Picks the first home app that the import dialog lists.
        Settings.tapRow(0);
        TestApps.waitForLoader();
        // The table held rows for the three apps before; afterwards it holds one, so the import
        // replaces the existing rows and takes only one of the two offered.
        assertEquals(1, rows());
        Cursor c = app.getContentResolver().query(LauncherProvider.CONTENT_URI, null, null, null, null);
        c.moveToFirst();
        assertEquals("Bravo", c.getString(c.getColumnIndex(LauncherProvider.TITLE)));
        // Cell x is 1, which matches a value in the Bravo row; the row with 99 is not there.
        assertEquals(1, c.getInt(c.getColumnIndex(LauncherProvider.CELL_X)));
        c.close();
    }
}
