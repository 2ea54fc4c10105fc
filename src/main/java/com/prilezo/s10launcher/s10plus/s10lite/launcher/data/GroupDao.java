/*
 * Stores drawer group membership as rows of groupId and component in one SQLite table, behind a
 * process-wide singleton. Nothing replaces single rows, so rewriting a group means clearGroup and
 * then addItem for each app. getGroupComponents reads the rows back in insertion order.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.data;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The apps of each drawer group, in app_groups.db. */
public class GroupDao extends SQLiteOpenHelper {
    /**
     * Shared by all callers and built on the application context.
     */
    private static GroupDao instance;

    private GroupDao(Context context) {
        super(context, "app_groups.db", null, 1);
    }

    public static synchronized GroupDao getInstance(Context context) {
        if (instance == null) {
            instance = new GroupDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no uniqueness on groupId plus component, so adding the same app twice stores
        // two rows.
        db.execSQL("CREATE TABLE group_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, groupId TEXT, component TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearGroup(String groupId) {
        getWritableDatabase().delete("group_items", "groupId = ?", new String[]{groupId});
    }

    public void addItem(GroupItem item) {
        ContentValues values = new ContentValues();
        values.put("groupId", item.groupId);
        values.put("component", item.component);
        getWritableDatabase().insert("group_items", null, values);
    }

    /** The group's apps; empty, never null, for an unknown group. */
    public ArrayList<ComponentName> getGroupComponents(String groupId) {
        ArrayList<ComponentName> result = new ArrayList<>();
        // Ordering by the autoincrement _id returns apps in the order they were added.
        // String.valueOf turns a null id into the text "null".
        Cursor c = getReadableDatabase().query("group_items", new String[]{"component"}, "groupId = ?",
                new String[]{String.valueOf(groupId)}, null, null, "_id");
        try {
            while (c.moveToNext()) {
                // Rows whose text does not parse as a component are skipped rather than returned
                // as null.
                ComponentName cn = ComponentName.unflattenFromString(c.getString(0));
                if (cn != null) {
                    result.add(cn);
                }
            }
        } finally {
            c.close();
        }
        return result;
    }
}
