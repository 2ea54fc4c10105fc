package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** The process-wide launcher state: the model, the icon cache and the grid profile. */
public class LauncherAppState {
    private static Context context;
    private static LauncherAppState instance;

    private final IconCache iconCache;
    private final LauncherModel model;
    private LauncherGridProfile gridProfile;

    /** Binds the state to the application context; a new application context starts it afresh. */
    public static synchronized void init(Context ctx) {
        if (context != ctx.getApplicationContext()) {
            context = ctx.getApplicationContext();
            instance = null;
        }
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) {
            instance = new LauncherAppState();
        }
        return instance;
    }

    private LauncherAppState() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        gridProfile = new LauncherGridProfile(createGridConfig(context, 1, 1, dm.widthPixels, dm.heightPixels, dm.widthPixels, dm.heightPixels));
        iconCache = new IconCache(context, gridProfile.getConfig().iconSizePx);
        model = new LauncherModel(context, iconCache);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        context.registerReceiver(model, filter);
    }

    public LauncherModel getModel() {
        return model;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    public LauncherGridProfile getGridProfile() {
        return gridProfile;
    }

    LauncherModel setLauncher(Launcher launcher) {
        gridProfile = new LauncherGridProfile(createGridConfig(launcher, 1, 1, 0, 0, 0, 0));
        model.initialize(launcher);
        return model;
    }

    /** Builds the grid config from the stored settings; the sizes only set the icon size's density. */
    public LauncherGridConfig createGridConfig(Context ctx, int minWidth, int minHeight, int realWidth, int realHeight, int width, int height) {
        LauncherGridConfig config = new LauncherGridConfig();
        config.numRows = LauncherSettings.getDesktopGridRows(ctx);
        config.numColumns = LauncherSettings.getDesktopGridColumns(ctx);
        config.numHotseatIcons = LauncherSettings.getHotseatCount(ctx, 0);
        config.drawerPortraitRows = LauncherSettings.getDrawerGridRows(ctx);
        config.drawerPortraitColumns = LauncherSettings.getDrawerGridColumns(ctx);
        config.drawerLandscapeRows = LauncherSettings.getDrawerLandscapeGridRows(ctx);
        config.drawerLandscapeColumns = LauncherSettings.getDrawerLandscapeGridColumns(ctx);
        config.allAppsColumns = config.drawerPortraitColumns;
        config.folderMaxRows = LauncherSettings.getFolderMaxRows(ctx);
        config.folderMaxColumns = LauncherSettings.getFolderMaxColumns(ctx);
        // The scale of all icons; the desktop, the dock and the drawer scale it again.
        config.iconSizePx = (int) (ctx.getResources().getDisplayMetrics().density * 52 * LauncherSettings.getIconScale(ctx));
        return config;
    }

    public void terminate() {
        context.unregisterReceiver(model);
    }

    private long pendingWidgetId = -1;

    /**
     * A new id for a custom widget whose setup screen opens; it stays the pending widget id, which
     * the setup screen's broadcast must name, until the next one.
     */
    public long nextId() {
        pendingWidgetId = LauncherProvider.generateNewId(context);
        return pendingWidgetId;
    }

    public long getPendingWidgetId() {
        return pendingWidgetId;
    }

    /** The id for a custom widget being placed: the pending one, which then is no longer pending, or a new one. */
    long takePendingWidgetId() {
        long id = pendingWidgetId >= 0 ? pendingWidgetId : LauncherProvider.generateNewId(context);
        pendingWidgetId = -1;
        return id;
    }
}
