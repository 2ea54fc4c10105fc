/*
 * Models a folder whose item type is set to folder when it is built. contents keeps its shortcuts
 * in order, and FolderIcon uses that order as their rank.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** A folder and the shortcuts it holds. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<AppShortcutInfo> contents = new ArrayList<>();
    public boolean hasCustomIcon;
    public Bitmap customIcon;
    public boolean usePreviewStyle;

    public FolderInfo() {
        this.itemType = ITEM_TYPE_FOLDER;
    }

    public void add(AppShortcutInfo item) {
        contents.add(item);
    }

    public void remove(AppShortcutInfo item) {
        // Removes the first equal entry; nothing changes if the item is absent.
        contents.remove(item);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // The icon columns are written only when the flag is set and a bitmap exists.
        if (hasCustomIcon && customIcon != null) {
            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_BITMAP);
            values.put(LauncherProvider.ICON, bitmapToBytes(customIcon));
        }
    }
}
