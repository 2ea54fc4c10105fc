/*
 * Builds the More settings page and carries out its actions: each row gets a listener, and the
 * heavier work sits in static helpers that those listeners call. Backups are files in a backup
 * folder under FileUtils' base folder. The restore dialog keeps them in backupFiles, in the same
 * order as the names it lists. A backup asked for before storage access is granted waits in
 * pendingBackupName and is finished in onRequestPermissionsResult. Importing reads another
 * launcher's favorites provider, keeps only the rows that fit this grid, replaces this launcher's
 * table and restarts the loader.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherGridConfig;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherProvider;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BackupRestorer;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The "More" page: the notification toolbar switch, backup and restore of the settings and the
 * home screen, import of another launcher's home screen, restore defaults, restart and exit.
 */
public class MorePreFragment extends DividerListFragment {
    /** Sent when a setting changes outside this page; the toolbar switch is read again. */
    public static final String ACTION_SETTINGS_CHANGED = "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_SETTINGS_CHANGED";
    /**
     * importLauncher reads these columns by position, so their order matters: TITLE is 0, INTENT
     * 1, CONTAINER 2, SCREEN 3, CELL_X 4, CELL_Y 5 and ITEM_TYPE 8.
     */
    private static final String[] HOME_COLUMNS = {LauncherProvider.TITLE, LauncherProvider.INTENT, LauncherProvider.CONTAINER,
            LauncherProvider.SCREEN, LauncherProvider.CELL_X, LauncherProvider.CELL_Y, LauncherProvider.SPAN_X,
            LauncherProvider.SPAN_Y, LauncherProvider.ITEM_TYPE};

    CheckBoxPreference notificationToolbarPref;
    /** The backups listed by the restore dialog, newest name first. */
    File[] backupFiles;
    /** A backup asked for before storage access was granted; it runs once access is granted. */
    String pendingBackupName;
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private SettingsChangeReceiver settingsChangeReceiver;

    /**
     * A new File is made on each call, and nothing here creates the folder.
     */
    static File getBackupDir() {
        return new File(FileUtils.getBaseDir(), "backup");
    }

    /** Asks for storage access through a prompt when it is not granted yet. */
    static boolean hasStoragePermission(MorePreFragment fragment, Context context) {
        // When access is already granted, it returns true at once with no prompt.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Otherwise PermissionDialogCallback handles the user's answer, and the false return tells
        // the caller that access is missing right now.
        new MaterialDialog.Builder(context).title(R.string.pref_storage_permission_title).content(R.string.pref_storage_permission_msg)
                .positiveText(R.string.confirm).negativeText(R.string.cancel)
                .callback(new PermissionDialogCallback(fragment)).show();
        return false;
    }

    static void createBackup(Context context, String name) {
        try {
            // The caller's name becomes the file name inside the backup folder. An IOException
            // shows the generic error toast instead of the done toast.
            BackupRestorer.backup(context, new File(getBackupDir(), name));
            Toast.makeText(context, context.getString(R.string.pref_more_backup_done, name), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** A list in a dialog; an empty list shows one row that says so and does nothing. */
    private static DialogBuilder showList(Activity activity, int titleId, List<String> names, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(activity);
        // The caller's list is changed in place to hold the placeholder row. The listener is
        // swapped so that tapping the placeholder never reaches the caller's handler.
        if (names.isEmpty()) {
            names.add(activity.getString(R.string.pref_list_empty));
            listener = new EmptyItemClickListener();
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(listener);
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(titleId).setView(list).setNegativeButton(R.string.cancel, null).show();
        // The dialog is returned so that a row click can dismiss the dialog it sits in.
        return dialog;
    }

    void showRestoreDialog() {
        File[] files = getBackupDir().listFiles();
        // listFiles gives null when the folder is missing or cannot be read. The empty array used
        // then leads to the empty-list row.
        backupFiles = files == null ? new File[0] : files;
        // The sort is by path in reverse string order. For example, backup9 comes before backup10,
        // because the character 9 sorts after 1.
        Arrays.sort(backupFiles, Collections.reverseOrder());
        List<String> names = new ArrayList<>();
        // names follows backupFiles index for index, so a row position is also an index into
        // backupFiles.
        for (File file : backupFiles) {
            names.add(file.getName());
        }
        showList(getActivity(), R.string.pref_more_restore_title, names, new RestoreItemClickListener(this));
    }

    /** Lists the other home apps; the one chosen gives this launcher its home screen. */
    static void showImportLauncherDialog(final Activity activity) {
        final List<String> packages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : pm.queryIntentActivities(home, 0)) {
            String pkg = info.activityInfo.packageName;
            // This launcher is skipped, and so is a package already listed, because one package
            // can answer the home intent with more than one activity. packages and names stay in
            // step, index for index.
            if (!pkg.equals(activity.getPackageName()) && !packages.contains(pkg)) {
                packages.add(pkg);
                names.add(String.valueOf(info.loadLabel(pm)));
            }
        }
        // A one-slot array lets the anonymous listener reach the dialog, which showList returns
        // only after the listener has been created.
        final DialogBuilder[] dialog = new DialogBuilder[1];
        dialog[0] = showList(activity, R.string.pref_more_import_title, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog[0].dismiss();
                int count = importLauncher(activity, packages.get(position));
                // A count of zero, which includes a failed read, shows the generic error toast.
                Toast.makeText(activity, count > 0 ? activity.getString(R.string.pref_more_import_done, count)
                        : activity.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the desktop and dock shortcuts of another launcher, read from its favorites table,
     * over this launcher's home screen, which then loads again. Items outside this grid are left
     * out. Returns the number of items copied; nothing changes when none can be read.
     */
    static int importLauncher(Context context, String packageName) {
        // The current grid's size decides which imported items fit.
        LauncherGridConfig grid = LauncherAppState.getInstance().getGridProfile().getConfig();
        ArrayList<ContentValues> items = new ArrayList<>();
        try {
            ProviderInfo[] providers = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
            // Providers are tried in order, and the loop stops after the first provider that
            // yields at least one kept row.
            for (int i = 0; providers != null && i < providers.length && items.isEmpty(); i++) {
                // A query that returns null is skipped, and the next provider is tried.
                Cursor c = context.getContentResolver().query(Uri.parse("content://" + providers[i].authority + "/favorites"),
                        HOME_COLUMNS, null, null, null);
                while (c != null && c.moveToNext()) {
                    int type = c.getInt(8);
                    long container = c.getLong(2);
                    // Dock items need SCREEN below numHotseatIcons. Desktop items need CELL_X
                    // below numColumns and CELL_Y below numRows; for example, on a 4-column grid
                    // an item at CELL_X 4 is dropped. Items in any other container are never kept.
                    boolean fits = container == ItemInfo.CONTAINER_HOTSEAT ? c.getInt(3) < grid.numHotseatIcons
                            : container == ItemInfo.CONTAINER_DESKTOP && c.getInt(4) < grid.numColumns && c.getInt(5) < grid.numRows;
                    // Only application and shortcut rows that have a non-null intent are copied.
                    if ((type == ItemInfo.ITEM_TYPE_APPLICATION || type == ItemInfo.ITEM_TYPE_SHORTCUT) && fits && c.getString(1) != null) {
                        ContentValues values = new ContentValues();
                        for (int column = 0; column < HOME_COLUMNS.length; column++) {
                            // Every column is copied as a string, in HOME_COLUMNS order.
                            values.put(HOME_COLUMNS[column], c.getString(column));
                        }
                        items.add(values);
                    }
                }
                if (c != null) {
                    c.close();
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package or a runtime error returns 0 before this launcher's table is
            // touched.
            return 0;
        }
        if (!items.isEmpty()) {
            // A delete with no selection removes every existing row, so the import replaces the
            // home screen instead of merging with it.
            context.getContentResolver().delete(LauncherProvider.CONTENT_URI, null, null);
            for (ContentValues values : items) {
                context.getContentResolver().insert(LauncherProvider.CONTENT_URI, values);
            }
            // The loader is restarted so that the launcher shows the inserted rows.
            LauncherAppState.getInstance().getModel().startLoader();
        }
        return items.size();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_more);
        notificationToolbarPref = (CheckBoxPreference) findPreference("pref_enable_notification_toolbar");
        notificationToolbarPref.setOnPreferenceChangeListener(new NotificationToolbarToggleListener(this));
        findPreference("pref_more_backup").setOnPreferenceClickListener(new BackupDialogClickListener(this));
        findPreference("pref_more_restore").setOnPreferenceClickListener(new RestoreClickListener(this));
        findPreference("pref_more_import").setOnPreferenceClickListener(new ImportLauncherClickListener(this));
        findPreference("pref_more_restore_default").setOnPreferenceClickListener(new RestoreDefaultClickListener(this));
        findPreference("pref_more_restart").setOnPreferenceClickListener(new RestartLauncherClickListener(this));
        findPreference("pref_more_exit").setOnPreferenceClickListener(new ExitLauncherClickListener(this));
        settingsChangeReceiver = new SettingsChangeReceiver(this);
        // It is registered on the activity and must stay paired with the unregister call in
        // onDestroy.
        getActivity().registerReceiver(settingsChangeReceiver, new IntentFilter(ACTION_SETTINGS_CHANGED));
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(settingsChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The backup runs only for request code 1002, with a name waiting and the last grant
        // result granted.
        if (requestCode == 1002 && pendingBackupName != null && grantResults.length > 0
                && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
            createBackup(getActivity(), pendingBackupName);
            // The name is cleared so that a later result cannot run the same backup again.
            pendingBackupName = null;
        }
    }
}
