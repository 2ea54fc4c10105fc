/*
 * Describes an app icon placed on the workspace, in the dock or in a folder: a launch intent, a
 * title, and an icon that is resolved lazily. A custom icon set by the user wins over the app's
 * icon. onAddToDatabase writes the intent as a URI string, and writes the bitmap only when a
 * custom icon exists.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app or shortcut icon on the workspace, in the dock or in a folder. */
public class AppShortcutInfo extends ItemInfo {
    public Intent intent;
    /** The icon given by the user or stored with the item; null means the app's icon. */
    public Bitmap customIcon;
    private Bitmap icon;

    public AppShortcutInfo() {
        this.itemType = ITEM_TYPE_APPLICATION;
    }

    public AppShortcutInfo(AppInfo app) {
        this();
        this.title = app.title;
        // The intent is copied, so editing the shortcut's intent leaves the drawer app's intent
        // unchanged.
        this.intent = new Intent(app.intent);
        this.icon = app.iconBitmap;
    }

    public AppShortcutInfo(ComponentName cn, IconCache iconCache) {
        this();
        this.intent = AppInfo.makeLaunchIntent(cn);
        this.title = iconCache.getTitle(cn);
        this.icon = iconCache.getIcon(cn);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ComponentName getComponentName() {
        return intent == null ? null : intent.getComponent();
    }

    public String getPackageName() {
        ComponentName cn = getComponentName();
        // Falls back to the intent's package when the intent names no component, and returns null
        // when there is no intent.
        return cn != null ? cn.getPackageName() : (intent == null ? null : intent.getPackage());
    }

    public Bitmap getIcon(IconCache iconCache) {
        if (customIcon != null) {
            return customIcon;
        }
        // The icon is cached after the first lookup, and an intent without a component gets the
        // cache's default bitmap.
        if (icon == null) {
            ComponentName cn = getComponentName();
            icon = cn != null ? iconCache.getIcon(cn) : iconCache.getDefaultBitmap();
        }
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherProvider.INTENT, intent == null ? null : intent.toUri(0));
        if (customIcon != null) {
            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_BITMAP);
            values.put(LauncherProvider.ICON, bitmapToBytes(customIcon));
        }
    }
}
