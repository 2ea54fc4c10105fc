/*
 * Queues home-screen shortcut requests from other apps. Each INSTALL_SHORTCUT broadcast with a
 * launch intent becomes a JSON record of the intent URI and name. The record is added to a string
 * set in the default shared preferences, and the model is asked to place pending shortcuts.
 * takePending empties that set for the model. Both sides lock the class, so an add and a take
 * never interleave.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Takes the shortcuts that other apps ask to place on the home screen: each is queued as a JSON
 * record, and the model places the queued ones in free desktop cells.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    static final String KEY_PENDING = "apps_to_install";

    @Override
    public void onReceive(Context context, Intent data) {
        Intent launch = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        // Other actions and requests without a launch intent are ignored.
        if (!ACTION_INSTALL_SHORTCUT.equals(data.getAction()) || launch == null) {
            return;
        }
        try {
            // A null name makes JSONObject drop the "name" key instead of storing it.
            String record = new JSONObject().put("intent.launch", launch.toUri(0)).put("name", name).toString();
            synchronized (InstallShortcutReceiver.class) {
                // The stored set is copied, since a set returned by SharedPreferences must not be
                // changed. Identical requests collapse into one record.
                Set<String> pending = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context).getStringSet(KEY_PENDING, new HashSet<String>()));
                pending.add(record);
                // commit writes synchronously, so the model sees the record when it reads the
                // queue.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(KEY_PENDING, pending).commit();
            }
        } catch (JSONException e) {
            Log.e("InstallShortcut", "Could not queue " + name, e);
            return;
        }
        LauncherAppState.getInstance().getModel().installPendingShortcuts();
    }

    /** Takes the queued records out of the queue. */
    static synchronized Set<String> takePending(Context context) {
        Set<String> pending = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(KEY_PENDING, new HashSet<String>());
        // The key is cleared under the same class lock that onReceive uses, so no record added in
        // between is lost.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_PENDING).commit();
        return new HashSet<>(pending);
    }
}
