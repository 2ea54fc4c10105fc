/*
 * Each store only wraps a Context. Every write opens a fresh editor on the named file, changes one
 * key and applies it, so chained calls are separate writes and not one batch.
 */
package com.liblauncher.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes values into named SharedPreferences files. Each put is applied at once, so a reader of
 * the same file sees it right away; commit(name) also flushes the file to disk.
 */
public class PrefsStore {
    private final Context context;

    private PrefsStore(Context context) {
        this.context = context;
    }

    public static PrefsStore getInstance(Context context) {
        // Each call builds a new store; no instance is cached or shared.
        return new PrefsStore(context);
    }

    public static PrefsStore from(Context context) {
        return getInstance(context);
    }

    /**
     * The file of PreferenceManager.getDefaultSharedPreferences.
     */
    public static String getPrefsName(Context context) {
        // For a package named com.example.app this gives com.example.app_preferences.
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences.Editor edit(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }

    public PrefsStore putInt(String prefsName, String key, int value) {
        edit(prefsName).putInt(key, value).apply();
        // Returning this lets calls chain, as in putInt(f, "a", 1).putLong(f, "b", 2L), with each
        // key applied on its own.
        return this;
    }

    public PrefsStore putLong(String prefsName, String key, long value) {
        edit(prefsName).putLong(key, value).apply();
        return this;
    }

    public PrefsStore putString(String prefsName, String key, String value) {
        edit(prefsName).putString(key, value).apply();
        return this;
    }

    public PrefsStore putBoolean(String prefsName, String key, boolean value) {
        edit(prefsName).putBoolean(key, value).apply();
        return this;
    }

    public PrefsStore put(String prefsName, String key, int value) {
        return putInt(prefsName, key, value);
    }

    public PrefsStore put(String prefsName, String key, long value) {
        return putLong(prefsName, key, value);
    }

    public PrefsStore put(String prefsName, String key, String value) {
        return putString(prefsName, key, value);
    }

    /**
     * Removing a key that is not stored leaves the file as it was.
     */
    public PrefsStore remove(String prefsName, String key) {
        edit(prefsName).remove(key).apply();
        return this;
    }

    public boolean commit(String prefsName) {
        // Unlike the apply used by the puts, commit runs on the calling thread and returns whether
        // the write succeeded.
        return edit(prefsName).commit();
    }
}
