/*
 * Lets the user pick what a gesture does, from a single-choice list whose rows are the gesture
 * actions, with the stored action's row checked. A plain row is stored at once by choose, which
 * also finishes. The app and shortcut rows first open a picker for a result. onActivityResult then
 * writes the pick under a key built from the gesture key before choose stores the action. The key
 * field, read once in onCreate, is the base of every key written. appRecord is static so other
 * screens can build the same "package;class;label" record.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.gesture;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ChoseAppsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ShortcutActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

import java.util.ArrayList;

/**
 * Chooses what a gesture does, from the actions of pref_guesture_action_entries; the action code
 * is stored under the gesture's key. "Open an app" first asks for the app, stored as
 * "package;class;label" under key + "_string"; "open a shortcut" asks for a shortcut, whose intent
 * URI is stored under key + "_intent".
 */
public class AppChooserActivity extends ListActivity {
    /**
     * Extra that launch fills and onCreate reads to get the gesture's preference key.
     */
    static final String EXTRA_KEY = "pref_key";
    /**
     * These two values are list positions, request codes and stored action codes at once, so they
     * must match the row order of pref_guesture_action_entries.
     */
    static final int ACTION_APP = 6;
    static final int ACTION_SHORTCUT = 7;
    /**
     * The gesture's preference key; "_string" and "_intent" are appended to it for the extra data,
     * so it is null only if the activity was started without the extra.
     */
    private String key;

    /** The app as "package;class;label"; an app that has gone is labelled with its package. */
    public static String appRecord(Context context, ComponentName app) {
        CharSequence label;
        try {
            // Reads the activity's label; if the component is no longer installed the lookup
            // throws and the catch falls back to the package.
            label = context.getPackageManager().getActivityInfo(app, 0).loadLabel(context.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            label = app.getPackageName();
        }
        // For a removed app "a.b" with class "a.b.Main" this gives "a.b;a.b.Main;a.b".
        return app.getPackageName() + ";" + app.getClassName() + ";" + label;
    }

    public static void launch(Activity activity, String prefKey) {
        activity.startActivity(new Intent(activity, AppChooserActivity.class).putExtra(EXTRA_KEY, prefKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_KEY);
        String[] actions = getResources().getStringArray(R.array.pref_guesture_action_entries);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, actions));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the row of the stored action; this works only because an action code equals its
        // row position.
        getListView().setItemChecked(LauncherActions.parseGestureAction(LauncherSettings.getPrefString(this, key)), true);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        if (position == ACTION_APP) {
            // The app row is not stored yet: the row's own text goes to the app picker, and
            // ACTION_APP is the request code that onActivityResult matches.
            ChoseAppsActivity.start(this, new ArrayList<ComponentName>(), String.valueOf(getListAdapter().getItem(position)), ACTION_APP);
        } else if (position == ACTION_SHORTCUT) {
            startActivityForResult(new Intent(this, ShortcutActivity.class), ACTION_SHORTCUT);
        } else {
            // Every other row is an action needing no extra data, so it is stored straight away.
            choose(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or with no data nothing is written and the list stays open for another choice.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ACTION_APP) {
            // Only the first picked app is used; an empty or missing list writes nothing.
            ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("apps");
            if (apps != null && !apps.isEmpty()) {
                // The app record is written before choose, so the stored action never points to an
                // app that has no record.
                LauncherSettings.putString(this, key + "_string", appRecord(this, apps.get(0)));
                choose(ACTION_APP);
            }
        } else if (requestCode == ACTION_SHORTCUT) {
            Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (shortcut != null) {
                // toUri(0) turns the shortcut intent into one string that Intent.parseUri can
                // rebuild.
                LauncherSettings.putString(this, key + "_intent", shortcut.toUri(0));
                choose(ACTION_SHORTCUT);
            }
        }
    }

    /** Stores the action for the gesture and closes. */
    private void choose(int action) {
        // The action is kept as its decimal text, e.g. row 3 is stored as "3".
        LauncherSettings.putString(this, key, String.valueOf(action));
        finish();
    }
}
