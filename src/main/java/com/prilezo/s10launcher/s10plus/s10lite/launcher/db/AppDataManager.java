/*
 * Keeps the user's drawer order in an SQLite table of title, unique key and position, behind a
 * process-wide singleton. Entries are read sorted by position, added or replaced by key, inserted
 * under a chosen row id, or updated by key.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The custom drawer order, one row per app, in app_order.db. */
public class AppDataManager extends SQLiteOpenHelper {
    private static AppDataManager instance;

    private AppDataManager(Context context) {
        super(context, "app_order.db", null, 1);
    }

    public static synchronized AppDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is UNIQUE, so one app has at most one row; _id is AUTOINCREMENT, so ids are not
        // reused.
        db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, key TEXT UNIQUE, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(AppEntry entry) {
        // Holds only title, key and position; the row id is never written from here, so updates
        // keep it.
        ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("key", entry.key);
        values.put("position", entry.position);
        return values;
    }

    public List<AppEntry> getAllEntries() {
        List<AppEntry> result = new ArrayList<>();
        Cursor c = getReadableDatabase().query("apps", new String[]{"_id", "title", "key", "position"},
                null, null, null, null, "position");
        try {
            while (c.moveToNext()) {
                AppEntry entry = new AppEntry();
                entry.id = c.getInt(0);
                entry.title = c.getString(1);
                entry.key = c.getString(2);
                entry.position = c.getInt(3);
                result.add(entry);
            }
        } finally {
            c.close();
        }
        return result;
    }

    public void addEntry(AppEntry entry) {
        // On a key clash the old row is deleted and a new one inserted, giving the entry a new id.
        // On failure, -1 leaves entry.id as it was.
        long id = getWritableDatabase().insertWithOnConflict("apps", null, values(entry), SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            entry.id = (int) id;
        }
    }

    /** Inserts the entry under the given row id; -1 if it could not be stored. */
    public long insertEntry(AppEntry entry, long rank) {
        ContentValues values = values(entry);
        // An _id or key already present makes insert fail and return -1 instead of replacing the
        // row.
        values.put("_id", rank);
        return getWritableDatabase().insert("apps", null, values);
    }

    public void updateEntry(AppEntry entry) {
        // Matched by key, so title and position change while the id stays. A key with no row
        // changes nothing.
        getWritableDatabase().update("apps", values(entry), "key = ?", new String[]{entry.key});
    }
}
