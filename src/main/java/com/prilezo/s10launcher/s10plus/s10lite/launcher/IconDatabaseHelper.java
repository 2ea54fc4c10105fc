/*
 * Opens the icon cache database app_icons.db at schema version 7, with one icons table keyed by
 * component name and profile id. Any version change, upgrade or downgrade, drops the table and
 * rebuilds it empty, so cached rows never carry across versions.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class IconDatabaseHelper extends SQLiteOpenHelper {
    public IconDatabaseHelper(Context context) {
        super(context, "app_icons.db", null, 7);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS icons (componentName TEXT NOT NULL, profileId INTEGER NOT NULL, lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0, icon BLOB, icon_low_res BLOB, label TEXT, system_state TEXT, PRIMARY KEY (componentName, profileId) );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            dropAndRecreate(db);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            dropAndRecreate(db);
        }
    }

    /**
     * The drop must come first: onCreate uses IF NOT EXISTS, so without it the old table layout
     * would be kept as it is.
     */
    private void dropAndRecreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS icons");
        onCreate(db);
    }
}
