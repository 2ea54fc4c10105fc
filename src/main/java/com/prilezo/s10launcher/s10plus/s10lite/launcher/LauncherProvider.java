/*
 * A content provider over a single SQLite table of launcher items, in which the row's columns are
 * the string constants below. Every query, insert, delete and update reaches the database through
 * one helper held in a static field and opened by loadDatabase. New row ids come from an in-memory
 * counter in that helper, seeded from the table's largest _id when the database opens and raised
 * by generateNewId. Each insert, delete and update notifies observers of the Uri it was given.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher database: one row per workspace, dock, folder and drawer-folder item.
 */
public class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.prilezo.s10launcher.s10plus.settings";
    public static final String TABLE_FAVORITES = "favorites";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_FAVORITES);

    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String CONTAINER = "container";
    public static final String SCREEN = "screen";
    public static final String CELL_X = "cellX";
    public static final String CELL_Y = "cellY";
    public static final String SPAN_X = "spanX";
    public static final String SPAN_Y = "spanY";
    public static final String ITEM_TYPE = "itemType";
    public static final String APPWIDGET_ID = "appWidgetId";
    public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
    public static final String WIDGET_TYPE = "widgetType";
    public static final String ICON_TYPE = "iconType";
    public static final String ICON = "icon";
    public static final String ICON_PACKAGE = "iconPackage";
    public static final String ICON_RESOURCE = "iconResource";
    public static final int ICON_TYPE_RESOURCE = 0;
    public static final int ICON_TYPE_BITMAP = 2;

    public static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by the provider and by static callers alike; it is replaced only on reload or when a
     * different application context asks.
     */
    private static DatabaseHelper helper;

    /**
     * Opens the database once per application context; with reload the open helper is closed
     * first, so a database file replaced on disk (a restored backup) is read again.
     */
    public static synchronized DatabaseHelper loadDatabase(Context context, boolean reload) {
        // Compares by identity against the application context, so any Context of the same app
        // reuses the helper.
        if (helper != null && (reload || helper.context != context.getApplicationContext())) {
            helper.close();
            helper = null;
        }
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext());
            // Forces the open now, so onOpen seeds maxId before generateNewId can raise it from
            // -1.
            helper.getWritableDatabase();
        }
        return helper;
    }

    /**
     * Holds the class lock, the same one as loadDatabase. Example: with a largest stored _id of
     * 41, maxId is 41, so the first call returns 42 and the next returns 43.
     */
    static synchronized long generateNewId(Context context) {
        DatabaseHelper db = loadDatabase(context, false);
        db.maxId++;
        return db.maxId;
    }

    @Override
    public boolean onCreate() {
        loadDatabase(getContext(), false);
        return true;
    }

    private SQLiteDatabase db() {
        return loadDatabase(getContext(), false).getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores the Uri for table choice; it only becomes the cursor's notification Uri.
        Cursor cursor = db().query(TABLE_FAVORITES, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // One directory MIME type is returned for every Uri.
        return "vnd.android.cursor.dir/" + TABLE_FAVORITES;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes the id into the caller's ContentValues, so rows made here and ids made by
        // generateNewId share one sequence.
        if (!values.containsKey(ID)) {
            values.put(ID, generateNewId(getContext()));
        }
        long rowId = db().insert(TABLE_FAVORITES, null, values);
        // SQLiteDatabase.insert returns -1 on failure; then no change is notified.
        if (rowId < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Built on CONTENT_URI, not on the Uri passed in.
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(TABLE_FAVORITES, selection, selectionArgs);
        // Notifies even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(TABLE_FAVORITES, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        final Context context;
        /**
         * -1 marks a counter that onOpen has not yet read from the table.
         */
        long maxId = -1;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                    + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + " appWidgetProvider TEXT, widgetType INTEGER NOT NULL DEFAULT 0, iconType INTEGER,"
                    + " iconPackage TEXT, iconResource TEXT, icon BLOB)");
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Seeded once per helper; a reload makes a new helper, which reads the counter again
            // from the file on disk.
            if (maxId < 0) {
                Cursor c = db.rawQuery("SELECT MAX(_id) FROM " + TABLE_FAVORITES, null);
                try {
                    // On an empty table MAX yields one row holding NULL, which getLong reads as 0,
                    // so the first generated id is 1.
                    maxId = c.moveToFirst() ? c.getLong(0) : 0;
                } finally {
                    c.close();
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards every stored item and starts with an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
            onCreate(db);
        }
    }
}
