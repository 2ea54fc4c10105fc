package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
    public final IconCache iconCache;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Launcher> callbacks = new WeakReference<>(null);

    /** The launchable activities, sorted by name. */
    public static class AllAppsList {
        public final ArrayList<AppInfo> data = new ArrayList<>();
    }

    LauncherModel(Context context, IconCache iconCache) {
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
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (packageName != null && launcher != null && !replacing && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // The launcher removes the package's items and apps and then loads again.
            ArrayList<String> packages = new ArrayList<>();
            packages.add(packageName);
            ArrayList<AppInfo> removed = new ArrayList<>();
            synchronized (allAppsList) {
                for (AppInfo app : allAppsList.data) {
                    if (app.componentName.getPackageName().equals(packageName)) {
                        removed.add(app);
                    }
                }
                allAppsList.data.removeAll(removed);
            }
            mainHandler.post(new BindTwoListsRunnable(launcher, packages, removed, true));
            return;
        }
        if (packageName != null && launcher != null && !replacing && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            final String added = packageName;
            LauncherApplication.postToLoader(new Runnable() {
                @Override
                public void run() {
                    addPackage(launcher, added);
                }
            });
            return;
        }
        startLoader();
    }

    /** A new package: its apps join the drawer and each gets an icon in the first free desktop cell. */
    private void addPackage(Launcher launcher, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ArrayList<AppInfo> added = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            added.add(new AppInfo(info, iconCache));
        }
        synchronized (allAppsList) {
            allAppsList.data.addAll(added);
            Collections.sort(allAppsList.data, getAppNameComparator());
        }
        ArrayList<Long> newScreens = new ArrayList<>();
        ArrayList<ItemInfo> shortcuts = new ArrayList<>();
        for (AppInfo app : added) {
            shortcuts.add(addToFirstFreeCell(app.makeShortcut(), newScreens));
        }
        mainHandler.post(new BindFourListsRunnable(launcher, newScreens, new ArrayList<ItemInfo>(), shortcuts, added));
    }

    /** Places the shortcuts that other apps asked for, once the launcher is there to show them. */
    public void installPendingShortcuts() {
        LauncherApplication.postToLoader(new Runnable() {
            @Override
            public void run() {
                Launcher launcher = callbacks.get();
                if (launcher == null) {
                    return;
                }
                ArrayList<Long> newScreens = new ArrayList<>();
                ArrayList<ItemInfo> shortcuts = new ArrayList<>();
                for (String record : InstallShortcutReceiver.takePending(context)) {
                    AppShortcutInfo shortcut = new AppShortcutInfo();
                    try {
                        ShortcutJson json = new ShortcutJson(record, context);
                        shortcut.intent = json.launchIntent;
                        shortcut.title = json.optString("name");
                    } catch (URISyntaxException | org.json.JSONException e) {
                        Log.w(TAG, "Dropped a bad shortcut record: " + record);
                        continue;
                    }
                    shortcut.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
                    shortcuts.add(addToFirstFreeCell(shortcut, newScreens));
                }
                if (!shortcuts.isEmpty()) {
                    mainHandler.post(new BindFourListsRunnable(launcher, newScreens, new ArrayList<ItemInfo>(), shortcuts, new ArrayList<AppInfo>()));
                }
            }
        });
    }

    /** Saves the item (new, or saved before) in the first free desktop cell; a new page it opens joins newScreens. */
    private ItemInfo addToFirstFreeCell(ItemInfo item, ArrayList<Long> newScreens) {
        long[] place = findEmptyDesktopCell();
        if (place[3] != 0) {
            newScreens.add(place[0]);
        }
        addOrMoveItemInDatabase(context, item, ItemInfo.CONTAINER_DESKTOP, place[0], (int) place[1], (int) place[2]);
        return item;
    }

    /** {screen, cellX, cellY, new screen ? 1 : 0}: the first free desktop cell, or a new page after the last. */
    private long[] findEmptyDesktopCell() {
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        HashMap<Long, boolean[][]> occupied = new HashMap<>();
        long lastScreen = -1;
        Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI,
                new String[]{LauncherProvider.SCREEN, LauncherProvider.CELL_X, LauncherProvider.CELL_Y, LauncherProvider.SPAN_X, LauncherProvider.SPAN_Y},
                LauncherProvider.CONTAINER + " = ?", new String[]{Long.toString(ItemInfo.CONTAINER_DESKTOP)}, null);
        try {
            while (c != null && c.moveToNext()) {
                long screen = c.getLong(0);
                lastScreen = Math.max(lastScreen, screen);
                boolean[][] cells = occupied.get(screen);
                if (cells == null) {
                    cells = new boolean[config.numColumns][config.numRows];
                    occupied.put(screen, cells);
                }
                for (int x = c.getInt(1); x < Math.min(config.numColumns, c.getInt(1) + c.getInt(3)); x++) {
                    for (int y = c.getInt(2); y < Math.min(config.numRows, c.getInt(2) + c.getInt(4)); y++) {
                        cells[x][y] = true;
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        for (long screen = 0; screen <= lastScreen; screen++) {
            boolean[][] cells = occupied.get(screen);
            for (int y = 0; y < config.numRows; y++) {
                for (int x = 0; x < config.numColumns; x++) {
                    if (cells == null || !cells[x][y]) {
                        return new long[]{screen, x, y, 0};
                    }
                }
            }
        }
        return new long[]{lastScreen + 1, 0, 0, 1};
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
        installPendingShortcuts();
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

    /**
     * Reads every row; returns the desktop and dock items and fills the folders. A desktop item
     * that no longer fits the grid (it shrank) goes to the first free cell.
     */
    private ArrayList<ItemInfo> loadWorkspace() {
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        ArrayList<ItemInfo> items = new ArrayList<>();
        ArrayList<ItemInfo> outside = new ArrayList<>();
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
                    if (item.container == ItemInfo.CONTAINER_DESKTOP
                            && (item.cellX + item.spanX > config.numColumns || item.cellY + item.spanY > config.numRows)) {
                        outside.add(item);
                    }
                }
            }
        } finally {
            c.close();
        }
        for (ItemInfo item : outside) {
            addToFirstFreeCell(item, new ArrayList<Long>());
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
        // A custom widget's row takes its widget id (one from nextId), the id its menu and its stores name it by.
        item.id = item.itemType == ItemInfo.ITEM_TYPE_CUSTOM_WIDGET ? ((AppWidgetItemInfo) item).appWidgetId : LauncherProvider.generateNewId(context);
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

    /** Apps by their package's first install time, the newest first, then by name. */
    public static Comparator<AppInfo> getInstallTimeComparator(final Context context) {
        final Comparator<AppInfo> byName = getAppNameComparator();
        final HashMap<String, Long> times = new HashMap<>();
        return new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                int result = Long.compare(installTime(b), installTime(a));
                return result != 0 ? result : byName.compare(a, b);
            }

            private long installTime(AppInfo app) {
                String packageName = app.componentName.getPackageName();
                Long time = times.get(packageName);
                if (time == null) {
                    try {
                        time = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
                    } catch (PackageManager.NameNotFoundException e) {
                        time = 0L;
                    }
                    times.put(packageName, time);
                }
                return time;
            }
        };
    }
}
