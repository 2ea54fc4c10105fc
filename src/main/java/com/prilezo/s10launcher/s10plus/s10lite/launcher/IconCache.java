/*
 * Keeps each launchable activity's icon and label per component and user profile, in a memory map
 * and in the icons table of the icon database. A lookup tries memory, then the database row, then
 * the package manager, and finally a grey default icon and the short class name. Icons in memory
 * are themed by the current theme or icon pack, while the database stores the app's own icon.
 * updateDbIcons compares the table with installed packages and hands rows to add or rewrite to
 * IconUpdateTask on a shared worker thread. The public getters are synchronized on the cache, and
 * buildContentValues takes the same lock to change the map.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.UserManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.compat.AppShortcutInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.desktop.ChangeIconSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

/**
 * The icon cache: icons and labels of launchable activities, in memory and in app_icons.db, so
 * the home screen and the drawer do not ask the package manager for each icon again.
 */
public class IconCache {
    /**
     * The token whose pending posts updateDbIcons clears from the worker queue before starting
     * over.
     */
    static final Object UPDATE_TOKEN = new Object();
    /**
     * One worker thread is shared by every instance. It is created at most once under the class
     * lock.
     */
    private static HandlerThread workerThread;

    final Handler workerHandler;
    final IconDatabaseHelper iconDb;
    private final Context context;
    private final PackageManager pm;
    private final int iconSize;
    /**
     * The rows of other user profiles are kept apart by this serial; it is 0 when no UserManager
     * is available.
     */
    private final long userSerial;
    /**
     * Values hold themed icons, so theme changes need flush to be seen.
     */
    private final HashMap<ComponentName, Entry> cache = new HashMap<>();
    /** The icons that each pack maps (ChangeIconSelectActivity.readNames of its appfilter.xml). */
    private final HashMap<String, HashMap<String, String>> packIcons = new HashMap<>();
    private Bitmap defaultIcon;

    private static final class Entry {
        Bitmap icon;
        CharSequence title;
    }

    public IconCache(Context context, int iconSize) {
        // The application context is kept, so the cache does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.pm = context.getPackageManager();
        this.iconSize = iconSize;
        this.iconDb = new IconDatabaseHelper(this.context);
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        this.userSerial = um == null ? 0 : um.getSerialNumberForUser(Process.myUserHandle());
        synchronized (IconCache.class) {
            if (workerThread == null) {
                workerThread = new HandlerThread("icon-cache");
                workerThread.start();
            }
        }
        // Posts run one at a time on the shared worker's looper.
        this.workerHandler = new Handler(workerThread.getLooper());
    }

    public synchronized Bitmap getIcon(ComponentName cn) {
        // entry fills a missing icon with the grey default and a missing title with the short
        // class name.
        return entry(cn, null).icon;
    }

    public synchronized CharSequence getTitle(ComponentName cn) {
        return entry(cn, null).title;
    }

    /**
     * A caller that already has the ResolveInfo spares entry a resolveActivity call on a miss.
     */
    synchronized void getTitleAndIcon(AppInfo app, ResolveInfo info) {
        Entry entry = entry(app.componentName, info);
        app.title = entry.title;
        app.iconBitmap = entry.icon;
    }

    public Drawable getDefaultIcon() {
        return new FastBitmapDrawable(getDefaultBitmap());
    }

    public synchronized Bitmap getDefaultBitmap() {
        // The default is drawn once and then shared. For example, iconSize 96 gives a grey circle
        // of radius 48 centred at 48,48.
        if (defaultIcon == null) {
            defaultIcon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            new Canvas(defaultIcon).drawCircle(iconSize / 2f, iconSize / 2f, iconSize / 2f, paint);
        }
        return defaultIcon;
    }

    /** Forgets the icons of a package, in memory and on disk, so they are read again. */
    public synchronized void remove(String packageName) {
        // Keys are collected first and removed after the loop, since removing while iterating
        // keySet would throw.
        HashSet<ComponentName> gone = new HashSet<>();
        for (ComponentName cn : cache.keySet()) {
            if (cn.getPackageName().equals(packageName)) {
                gone.add(cn);
            }
        }
        cache.keySet().removeAll(gone);
        // The package's icon-pack mapping is dropped too, so it is read again if the package is a
        // pack.
        packIcons.remove(packageName);
        // Matched by prefix, not LIKE, whose '_' and case folding would reach other packages.
        iconDb.getWritableDatabase().delete("icons", "substr(componentName, 1, ?) = ? AND profileId = ?",
                new String[]{Integer.toString(packageName.length() + 1), packageName + "/", Long.toString(userSerial)});
    }

    public synchronized void flush() {
        // Only memory is cleared; database rows remain and are themed again on the next lookup.
        cache.clear();
        packIcons.clear();
    }

    /**
     * The app's icon as the applied theme draws it (the icon database keeps the app's own): the
     * icon pack's (icon source "8") or else the theme pack's icon where the pack maps the app,
     * else the app's own in the theme's icon style; under the native theme, the app's own.
     */
    private Bitmap themed(ComponentName cn, Bitmap icon) {
        if (!Launcher.themeIconsEnabled) {
            return icon;
        }
        // The icon pack is asked only under icon style option "8"; the theme package is always
        // tried after it.
        Bitmap packIcon = "8".equals(LauncherSettings.getIconStyleOption(context))
                ? packIcon(LauncherSettings.getIconPackPackage(context), cn) : null;
        if (packIcon == null) {
            packIcon = packIcon(LauncherSettings.getThemePackage(context), cn);
        }
        // The style's second argument is true only for the "grid2" icon style.
        return packIcon != null ? packIcon
                : LauncherFlags.applyIconStyle(icon, "grid2".equals(LauncherSettings.getIconStyle(context)));
    }

    private Bitmap packIcon(String pack, ComponentName cn) {
        if (pack == null) {
            return null;
        }
        try {
            Resources res = pm.getResourcesForApplication(pack);
            // A pack's appfilter mapping is read once and kept until remove or flush.
            if (!packIcons.containsKey(pack)) {
                packIcons.put(pack, ChangeIconSelectActivity.readNames(res, pack, "appfilter"));
            }
            // Mapping keys look like "ComponentInfo{com.a/com.a.Main}"; an unmapped component
            // gives null.
            String name = packIcons.get(pack).get("ComponentInfo{" + cn.flattenToString() + "}");
            // The named drawable is looked up in the pack's resources and drawn at iconSize.
            return name == null ? null : createIconBitmap(res.getDrawable(res.getIdentifier(name, "drawable", pack)));
        } catch (PackageManager.NameNotFoundException e) {
            // No such pack: a built-in or a downloaded theme.
            return null;
        }
    }

    private Entry entry(ComponentName cn, ResolveInfo info) {
        Entry entry = cache.get(cn);
        if (entry != null) {
            return entry;
        }
        entry = new Entry();
        // One row is looked up per component and profile serial.
        Cursor c = iconDb.getReadableDatabase().query("icons", new String[]{"icon", "label"},
                "componentName = ? AND profileId = ?", new String[]{cn.flattenToString(), Long.toString(userSerial)},
                null, null, null);
        try {
            if (c.moveToFirst()) {
                byte[] data = c.getBlob(0);
                // Stored icons are themed as they are read, so memory always holds the drawn form.
                entry.icon = data == null ? null : themed(cn, BitmapFactory.decodeByteArray(data, 0, data.length));
                entry.title = c.getString(1);
            }
        } finally {
            c.close();
        }
        // If either value is missing, both are loaded again from the package manager.
        if (entry.icon == null || entry.title == null) {
            if (info == null) {
                // An explicit MAIN intent to cn resolves the activity when the caller gave none.
                info = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(cn), 0);
            }
            if (info != null) {
                // The label and icon are loaded once: the row's values cache them as the entry.
                AppShortcutInfo app = new AppShortcutInfo(pm, info);
                try {
                    // buildContentValues puts the entry into the map, because cn is not cached
                    // yet, and the row is written to disk.
                    addIconToDb(app, pm.getPackageInfo(cn.getPackageName(), 0), userSerial);
                } catch (PackageManager.NameNotFoundException e) {
                    // Without package info, no row is written, but the entry is still cached.
                    buildContentValues(app, false);
                }
                entry = cache.get(app.getComponentName());
            }
        }
        if (entry.icon == null) {
            entry.icon = getDefaultBitmap();
        }
        if (entry.title == null) {
            entry.title = cn.getShortClassName();
        }
        // Results are cached even when they are defaults, so the database is not queried again
        // until remove or flush.
        cache.put(cn, entry);
        return entry;
    }

    Bitmap createIconBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The result is always iconSize square, whatever the drawable's own size.
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, iconSize, iconSize);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The row of an app as the package manager gives it now; with replaceExisting the icon and
     * label in memory become these too, so an updated app shows its new icon.
     */
    ContentValues buildContentValues(AppShortcutInfo app, boolean replaceExisting) {
        ContentValues values = new ContentValues();
        values.put("componentName", app.getComponentName().flattenToString());
        CharSequence label = app.getLabel();
        values.put("label", label == null ? null : label.toString());
        Bitmap icon = createIconBitmap(app.getIcon());
        // The icon is stored as PNG bytes, without theming; a null icon leaves the column null.
        values.put("icon", ItemInfo.bitmapToBytes(icon));
        synchronized (this) {
            // Without replaceExisting, an entry already in memory is left alone.
            if (replaceExisting || !cache.containsKey(app.getComponentName())) {
                Entry entry = new Entry();
                // Memory gets the themed icon or the themed default, while the row keeps the
                // unthemed bytes.
                entry.icon = themed(app.getComponentName(), icon != null ? icon : getDefaultBitmap());
                entry.title = label != null ? label : app.getComponentName().getShortClassName();
                cache.put(app.getComponentName(), entry);
            }
        }
        // The locale tags, for example "en-US,fr-FR", are stored so that a language change makes
        // updateDbIcons rewrite the labels.
        values.put("system_state", systemState());
        try {
            PackageInfo info = pm.getPackageInfo(app.getComponentName().getPackageName(), 0);
            values.put("lastUpdated", info.lastUpdateTime);
            values.put("version", info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return values;
    }

    private String systemState() {
        return context.getResources().getConfiguration().getLocales().toLanguageTags();
    }

    void addIconToDb(AppShortcutInfo app, PackageInfo info, long serial) {
        ContentValues values = buildContentValues(app, false);
        values.put("profileId", serial);
        // The given package's update time replaces the one buildContentValues read.
        values.put("lastUpdated", info.lastUpdateTime);
        // A row that conflicts with the new one is replaced, so a rewrite needs no delete first.
        iconDb.getWritableDatabase().insertWithOnConflict("icons", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Brings the icon database in line with the installed apps: rows of removed apps go, rows of
     * updated packages are rewritten and new apps are added, one app per post on the worker.
     */
    public void updateDbIcons(List<ResolveInfo> apps) {
        // Posts still pending from an earlier call are dropped before the new comparison.
        workerHandler.removeCallbacksAndMessages(UPDATE_TOKEN);
        HashMap<String, PackageInfo> packageInfos = new HashMap<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            packageInfos.put(info.packageName, info);
        }
        // Each row found is removed from this map, so what is left at the end is new apps.
        HashMap<String, AppShortcutInfo> byComponent = new HashMap<>();
        for (ResolveInfo info : apps) {
            AppShortcutInfo app = new AppShortcutInfo(pm, info);
            byComponent.put(app.getComponentName().flattenToString(), app);
        }
        Stack<AppShortcutInfo> toUpdate = new Stack<>();
        SQLiteDatabase db = iconDb.getWritableDatabase();
        Cursor c = db.query("icons", new String[]{"componentName", "lastUpdated", "system_state"}, "profileId = ?",
                new String[]{Long.toString(userSerial)}, null, null, null);
        try {
            while (c.moveToNext()) {
                String component = c.getString(0);
                AppShortcutInfo app = byComponent.remove(component);
                PackageInfo info = app == null ? null : packageInfos.get(app.getComponentName().getPackageName());
                // A row whose component is no longer in the list, or whose package is gone, is
                // deleted.
                if (info == null) {
                    db.delete("icons", "componentName = ? AND profileId = ?", new String[]{component, Long.toString(userSerial)});
                } else if (info.lastUpdateTime != c.getLong(1) || !systemState().equals(c.getString(2))) {
                    // An updated package, or labels of another language.
                    toUpdate.push(app);
                }
            }
        } finally {
            c.close();
        }
        Stack<AppShortcutInfo> toAdd = new Stack<>();
        toAdd.addAll(byComponent.values());
        if (!toUpdate.isEmpty() || !toAdd.isEmpty()) {
            // The task starts only when there is something to add or rewrite.
            new IconUpdateTask(this, userSerial, packageInfos, toAdd, toUpdate).scheduleNext();
        }
    }
}
