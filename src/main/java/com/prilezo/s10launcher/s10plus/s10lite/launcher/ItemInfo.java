/*
 * Holds the shared fields of a launcher database item: its type code, its container (desktop,
 * dock, drawer or another value), page, cell and span, and its title. onAddToDatabase writes these
 * into ContentValues for subclasses to extend. bitmapToBytes turns icons into PNG blobs for
 * storage.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An item of the launcher database: an app or shortcut, a folder or a widget, with its place
 * (container, screen and cell) and its span.
 */
public class ItemInfo {
    /**
     * The id of an item not yet saved; IconEditDialog writes to the database only once it is set.
     */
    public static final int NO_ID = -1;
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final int ITEM_TYPE_CUSTOM_WIDGET = 5;
    /**
     * The special containers are negative, for desktop pages, the dock and the drawer.
     */
    public static final long CONTAINER_DESKTOP = -100;
    public static final long CONTAINER_HOTSEAT = -101;
    public static final long CONTAINER_DRAWER = -200;

    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    /**
     * Place fields stay -1 until the item is placed; a new item spans one cell.
     */
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    /**
     * The base item has no intent; types that launch something override this.
     */
    public Intent getIntent() {
        return null;
    }

    /** Writes the item's columns; subclasses add their own. */
    void onAddToDatabase(ContentValues values) {
        values.put(LauncherProvider.ITEM_TYPE, itemType);
        values.put(LauncherProvider.CONTAINER, container);
        values.put(LauncherProvider.SCREEN, screenId);
        values.put(LauncherProvider.CELL_X, cellX);
        values.put(LauncherProvider.CELL_Y, cellY);
        values.put(LauncherProvider.SPAN_X, spanX);
        values.put(LauncherProvider.SPAN_Y, spanY);
        // A null title is stored as SQL NULL, not as the text "null".
        values.put(LauncherProvider.TITLE, title == null ? null : title.toString());
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The buffer starts at the raw ARGB size, for example 96x96x4 = 36864 bytes; PNG output is
        // usually smaller.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell=" + cellX + "," + cellY + " span=" + spanX + "," + spanY
                + " title=" + title + ")";
    }
}
