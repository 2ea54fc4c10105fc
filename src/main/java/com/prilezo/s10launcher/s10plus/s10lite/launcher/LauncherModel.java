package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Loads the installed apps and the launcher database on the loader thread and binds them to the
 * Launcher on the main thread; also writes item changes to the database.
 */
public class LauncherModel extends BroadcastReceiver {
    private static final String TAG = "LauncherModel";
    public static final HashMap<Long, FolderInfo> folders = new HashMap<>();
    /** The installed widget providers by package. */
    public static final HashMap<String, List<AppWidgetProviderInfo>> widgetsByPackage = new HashMap<>();

    public final AllAppsList allAppsList = new AllAppsList();
    public final LauncherCore iconCache;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Launcher> callbacks = new WeakReference<>(null);

    /** The launchable activities, sorted by name. */
    public static class AllAppsList {
        public final ArrayList<AppInfo> data = new ArrayList<>();
    }

    LauncherModel(Context context, LauncherCore iconCache) {
        this.context = context.getApplicationContext();
        this.iconCache = iconCache;
    }

    void initialize(Launcher launcher) {
        callbacks = new WeakReference<>(launcher);
    }

    public void startLoader() {
        LauncherApplication.postToLoader(new Runnable() {
            @Override
            public void run() {
                loadAndBind();
            }
        });
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName != null && !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            iconCache.remove(packageName);
        }
        final Launcher launcher = callbacks.get();
        if (packageName != null && launcher != null && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // The launcher removes the package's items and then loads again.
            final HashSet<String> packages = new HashSet<>();
            packages.add(packageName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    launcher.bindPackagesRemoved(packages);
                }
            });
            return;
        }
        startLoader();
    }

    private void loadAndBind() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(main, 0);
        final ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                apps.add(new AppInfo(info, iconCache));
            }
        }
        Collections.sort(apps, getAppNameComparator());
        synchronized (allAppsList) {
            allAppsList.data.clear();
            allAppsList.data.addAll(apps);
        }
        iconCache.updateDbIcons(infos);
        loadWidgetProviders();
        final boolean firstStart = LauncherApplication.isNewInstall(context);
        if (firstStart && isDatabaseEmpty()) {
            placeApps(apps);
        }
        final ArrayList<ItemInfo> items = loadWorkspace();
        final HashMap<Long, FolderInfo> folderMap;
        synchronized (folders) {
            folderMap = new HashMap<>(folders);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Launcher launcher = callbacks.get();
                if (launcher == null) {
                    return;
                }
                launcher.startBinding();
                launcher.bindItemRange(items, 0, items.size(), false);
                launcher.bindItemMap(folderMap);
                launcher.bindApps(new ArrayList<>(apps));
                launcher.finishBindingItems(firstStart);
            }
        });
    }

    private void loadWidgetProviders() {
        HashMap<String, List<AppWidgetProviderInfo>> widgets = new HashMap<>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            if (!widgets.containsKey(pkg)) {
                widgets.put(pkg, new ArrayList<AppWidgetProviderInfo>());
            }
            widgets.get(pkg).add(info);
        }
        synchronized (widgetsByPackage) {
            widgetsByPackage.clear();
            widgetsByPackage.putAll(widgets);
        }
    }

    private boolean isDatabaseEmpty() {
        Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI, new String[]{LauncherProvider.ID}, null, null, null);
        try {
            return c == null || c.getCount() == 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** First start: the dock takes the first apps, the pages take the rest row by row. */
    private void placeApps(ArrayList<AppInfo> apps) {
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        int perPage = Math.max(1, config.numRows * config.numColumns);
        int dock = Math.min(config.numHotseatIcons, apps.size());
        for (int i = 0; i < apps.size(); i++) {
            AppShortcutInfo item = apps.get(i).makeShortcut();
            if (i < dock) {
                addItemToDatabase(context, item, ItemInfo.CONTAINER_HOTSEAT, i, i, 0);
            } else {
                int n = i - dock;
                int cell = n % perPage;
                addItemToDatabase(context, item, ItemInfo.CONTAINER_DESKTOP, n / perPage, cell % config.numColumns, cell / config.numColumns);
            }
        }
    }

    /** Reads every row; returns the desktop and dock items and fills the folders. */
    private ArrayList<ItemInfo> loadWorkspace() {
        ArrayList<ItemInfo> items = new ArrayList<>();
        HashMap<Long, FolderInfo> loadedFolders = new HashMap<>();
        ArrayList<AppShortcutInfo> inFolders = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(LauncherProvider.CONTENT_URI, null, null, null,
                LauncherProvider.CONTAINER + "," + LauncherProvider.SCREEN + "," + LauncherProvider.CELL_Y + "," + LauncherProvider.CELL_X);
        if (c == null) {
            return items;
        }
        HashSet<ComponentName> installed = new HashSet<>();
        synchronized (allAppsList) {
            for (AppInfo app : allAppsList.data) {
                installed.add(app.componentName);
            }
        }
        try {
            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.ITEM_TYPE));
                ItemInfo item;
                if (type == ItemInfo.ITEM_TYPE_APPLICATION || type == ItemInfo.ITEM_TYPE_SHORTCUT) {
                    AppShortcutInfo shortcut = new AppShortcutInfo();
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(LauncherProvider.INTENT)), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        Log.w(TAG, "Bad intent in row " + c.getLong(0));
                        continue;
                    }
                    ComponentName cn = shortcut.getComponentName();
                    if (type == ItemInfo.ITEM_TYPE_APPLICATION && (cn == null || !installed.contains(cn))) {
                        continue;
                    }
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherProvider.ICON));
                    if (icon != null) {
                        shortcut.customIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                    item = shortcut;
                } else if (type == ItemInfo.ITEM_TYPE_FOLDER) {
                    FolderInfo folder = new FolderInfo();
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherProvider.ICON));
                    if (icon != null) {
                        folder.hasCustomIcon = true;
                        folder.customIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                    item = folder;
                } else {
                    String provider = c.getString(c.getColumnIndexOrThrow(LauncherProvider.APPWIDGET_PROVIDER));
                    AppWidgetItemInfo widget = new AppWidgetItemInfo(c.getInt(c.getColumnIndexOrThrow(LauncherProvider.APPWIDGET_ID)),
                            provider == null ? null : ComponentName.unflattenFromString(provider));
                    widget.widgetType = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.WIDGET_TYPE));
                    item = widget;
                }
                item.itemType = type;
                item.id = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.ID));
                item.container = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.CONTAINER));
                item.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.SCREEN));
                item.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.CELL_X));
                item.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.CELL_Y));
                item.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.SPAN_X));
                item.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.SPAN_Y));
                String title = c.getString(c.getColumnIndexOrThrow(LauncherProvider.TITLE));
                item.title = title;
                if (item instanceof AppShortcutInfo && ((AppShortcutInfo) item).getComponentName() != null) {
                    AppShortcutInfo shortcut = (AppShortcutInfo) item;
                    shortcut.setIcon(iconCache.getIcon(shortcut.getComponentName()));
                    if (title == null) {
                        shortcut.title = iconCache.getTitle(shortcut.getComponentName());
                    }
                }
                if (item instanceof FolderInfo) {
                    loadedFolders.put(item.id, (FolderInfo) item);
                }
                if (item.container > 0 && item instanceof AppShortcutInfo) {
                    inFolders.add((AppShortcutInfo) item);
                } else if (item.container == ItemInfo.CONTAINER_DESKTOP || item.container == ItemInfo.CONTAINER_HOTSEAT) {
                    items.add(item);
                }
            }
        } finally {
            c.close();
        }
        for (AppShortcutInfo item : inFolders) {
            FolderInfo folder = loadedFolders.get(item.container);
            if (folder != null) {
                folder.add(item);
            }
        }
        synchronized (folders) {
            folders.clear();
            folders.putAll(loadedFolders);
        }
        return items;
    }

    public static FolderInfo getFolderById(long id) {
        synchronized (folders) {
            return folders.get(id);
        }
    }

    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.id = LauncherProvider.generateNewId(context);
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put(LauncherProvider.ID, item.id);
        context.getContentResolver().insert(LauncherProvider.CONTENT_URI, values);
        if (item instanceof FolderInfo) {
            synchronized (folders) {
                folders.put(item.id, (FolderInfo) item);
            }
        }
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put(LauncherProvider.CONTAINER, container);
        values.put(LauncherProvider.SCREEN, screenId);
        values.put(LauncherProvider.CELL_X, cellX);
        values.put(LauncherProvider.CELL_Y, cellY);
        values.put(LauncherProvider.SPAN_X, item.spanX);
        values.put(LauncherProvider.SPAN_Y, item.spanY);
        updateItemInDatabase(context, values, item);
    }

    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(context, item, container, screenId, cellX, cellY);
        }
    }

    public static void updateItemInDatabase(Context context, ContentValues values, ItemInfo item) {
        context.getContentResolver().update(LauncherProvider.CONTENT_URI, values, LauncherProvider.ID + " = ?",
                new String[]{Long.toString(item.id)});
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(LauncherProvider.CONTENT_URI, LauncherProvider.ID + " = ?",
                new String[]{Long.toString(item.id)});
        if (item instanceof FolderInfo) {
            synchronized (folders) {
                folders.remove(item.id);
            }
        }
    }

    /** Deletes a folder's row and the rows of its apps. */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo folder) {
        context.getContentResolver().delete(LauncherProvider.CONTENT_URI, LauncherProvider.CONTAINER + " = ?",
                new String[]{Long.toString(folder.id)});
        deleteItemFromDatabase(context, folder);
    }

    /** Apps by title in the user's collation, then by component. */
    public static Comparator<AppInfo> getAppNameComparator() {
        final Collator collator = Collator.getInstance();
        return new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                int result = collator.compare(String.valueOf(a.title).trim(), String.valueOf(b.title).trim());
                return result != 0 ? result : a.componentName.compareTo(b.componentName);
            }
        };
    }
}
