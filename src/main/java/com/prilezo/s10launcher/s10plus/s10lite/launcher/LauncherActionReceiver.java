package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.lib.ch.ChargingVersionService;
import com.welrovan.sidebar.widget.SidebarBrightness;
import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdManager;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.TaskRunner;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.WidgetPopupHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.drawer.DrawerSoftManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class LauncherActionReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherActionReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action,
                    "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
                // Null entries in the app list are skipped; if no shortcut results, no folder is
                // created.
                ArrayList<ComponentName> apps = intent.getParcelableArrayListExtra("intent_key_apps");
                String title = intent.getStringExtra("intent_key_title");
                ArrayList<AppShortcutInfo> shortcuts = new ArrayList<>();
                if (apps != null) {
                    for (ComponentName name : apps) {
                        if (name != null) {
                            shortcuts.add(new AppShortcutInfo(name, this.launcher.iconCache));
                        }
                    }
                }
                int size = shortcuts.size();
                if (size > 0) {
                    // The folder is added before the shortcuts, which use folder.id as their
                    // container.
                    FolderInfo folder = new FolderInfo();
                    // Without a title extra the default folder name string is used.
                    if (title == null) {
                        folder.title = this.launcher.getText(com.prilezo.s10launcher.s10plus.R.string.folder_name);
                    } else {
                        folder.title = title;
                    }
                    LauncherModel.addItemToDatabase(this.launcher, folder, ItemInfo.CONTAINER_DRAWER, 0L, 0, 0);
                    // folder grid width grows with the number of apps
                    int columns = 4;
                    // 1 to 4 apps use 2 columns, 5 to 9 use 3, and 10 or more use 4.
                    if (size < 5) {
                        columns = 2;
                    } else if (size < 10) {
                        columns = 3;
                    }
                    for (int index = 0; index < size; index++) {
                        // Fills row by row; with 7 apps and 3 columns, index 5 lands at row 1,
                        // column 2.
                        int row = index / columns;
                        int column = index % columns;
                        AppShortcutInfo shortcut = shortcuts.get(index);
                        LauncherModel.addOrMoveItemInDatabase(this.launcher, shortcut, folder.id, 0L, column, row);
                        folder.add(shortcut);
                    }
                    // Registered in the folder map only after all shortcuts are added.
                    LauncherModel.folders.put(folder.id, folder);
                    // Otherwise the received app list is passed on with an empty second list.
                    if (intent.getBooleanExtra("extra_refresh_allapps_view", false)) {
                        this.launcher.refreshAllAppsView();
                    } else {
                        this.launcher.appsCustomizeContent.updateApps(apps, new ArrayList());
                    }
                }
            } else if (action.equals(this.launcher.getPackageName() + ".ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
                String appsString = intent.getStringExtra("extra_toucher_add_favorite_apps_strings");
                ChoseAppsActivity.start(this.launcher, AppUtils.parseComponentNames(appsString),
                        this.launcher.getString(com.prilezo.s10launcher.s10plus.R.string.sidebar_favorite_app_title), Launcher.REQUEST_SIDEBAR_APPS);
            } else if (action.equals(this.launcher.getPackageName() + ".ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
                // -1 is passed through when the progress extra is missing.
                SidebarBrightness.setBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), this.launcher);
            } else if (action.equals(this.launcher.getPackageName() + ".ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
                SidebarBrightness.updateBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), this.launcher);
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_HIDE_APPS_CHANGE")) {
                ArrayList<Integer> folderIds = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
                // Ids and contents are paired by index; extra entries in the longer list, null ids
                // and non-List contents are skipped.
                if (folderIds != null && folderIds.size() != 0) {
                    ArrayList folderContents = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
                    if (folderContents != null) {
                        for (int index = 0; index < folderIds.size() && index < folderContents.size(); index++) {
                            Integer folderId = folderIds.get(index);
                            Object contents = folderContents.get(index);
                            if (folderId == null || !(contents instanceof List)) {
                                continue;
                            }
                            this.launcher.updateFolderContents(LauncherModel.getFolderById(folderId),
                                    (List) contents, false);
                        }
                    }
                }
            } else if (action.equals(Intent.ACTION_WALLPAPER_CHANGED)) {
                // 16777215 equals 0xFFFFFF; the wallpaper info refresh is then handed to
                // TaskRunner.
                LauncherSettings.setWallpaperColor(this.launcher, 16777215);
                this.launcher.onWallpaperChanged();
                TaskRunner.execute(new WallpaperInfoRunnable(this));
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
                ComponentName component = intent.getParcelableExtra("extra_widget_componentname");
                String savedWidgets = PreferenceManager.getDefaultSharedPreferences(this.launcher)
                        .getString("KEY_GESTURE_WIDGET_CN_ID", "");
                String flattened = component != null ? component.flattenToString() : null;
                // The substring test only filters; the exact match is made on the component part
                // of each entry.
                if (flattened != null && savedWidgets != null && savedWidgets.indexOf(flattened) >= 0) {
                    // entries are "component:widgetId" separated by ';'
                    StringBuilder builder = new StringBuilder();
                    String[] entries = savedWidgets.split(";");
                    for (int index = 0; index < entries.length; index++) {
                        // Entries that do not split into exactly two parts are dropped from the
                        // rewritten list.
                        String[] parts = entries[index].split(":");
                        if (parts.length == 2) {
                            if (!parts[0].equals(flattened)) {
                                builder.append(entries[index]).append(";");
                            } else {
                                // A non-numeric id throws NumberFormatException.
                                int widgetId = Integer.parseInt(parts[1]);
                                // Every matching entry is removed, not just the first; its id is
                                // freed in the host and dropped from gestureWidgetIds.
                                this.launcher.getAppWidgetHost().deleteAppWidgetId(widgetId);
                                this.launcher.gestureWidgetIds.remove(Integer.valueOf(widgetId));
                            }
                        }
                    }
                    // The rewritten list is saved even when it ends up empty.
                    PrefsStore.getInstance(context)
                            .putString(PrefsStore.getPrefsName(context), "KEY_GESTURE_WIDGET_CN_ID", builder.toString());
                }
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT")) {
                ComponentName component = intent.getParcelableExtra("extra_widget_componentname");
                if (component != null) {
                    // Only widgets indexed under the component's package are searched.
                    List<AppWidgetProviderInfo> widgets = LauncherModel.widgetsByPackage.get(component.getPackageName());
                    if (widgets != null) {
                        for (AppWidgetProviderInfo info : widgets) {
                            if (TextUtils.equals(component.toString(), info.provider.toString())) {
                                PendingWidgetInfo widgetInfo = new PendingWidgetInfo(info);
                                long screen = intent.getLongExtra("extra_widget_screen", -1L);
                                int[] cell = intent.getIntArrayExtra("extra_widget_cell");
                                int[] span = intent.getIntArrayExtra("extra_widget_span");
                                // The widget is added only with a screen other than -1 and cell
                                // and span arrays of exactly two values each.
                                if (screen != -1L && span != null && cell != null && span.length == 2 && cell.length == 2) {
                                    this.launcher.resetAddInfo();
                                    this.launcher.pendingWidgetCell = cell;
                                    this.launcher.addCustomWidget(widgetInfo, ItemInfo.CONTAINER_DESKTOP, screen, cell, span);
                                }
                                // Stops at the first matching provider, whether or not it was
                                // added.
                                break;
                            }
                        }
                    }
                    // Runs whenever customWidgetAdded is false, including when no provider
                    // matched.
                    if (!this.launcher.customWidgetAdded) {
                        AppUtils.handleWidgetPackage(this.launcher, component.getPackageName());
                    }
                }
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_APPLY_THEME")) {
                String themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
                String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
                // Each listed theme forces its own icon shape; the two S packages also set icon
                // style option 6.
                if (TextUtils.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1", themePackage)) {
                    LauncherSettings.setIconStyle(this.launcher, "clip");
                } else if (TextUtils.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S", themePackage)
                        || TextUtils.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S.unity",
                        themePackage)) {
                    LauncherSettings.setIconStyle(this.launcher, "grid2");
                    LauncherSettings.setIconStyleOption(this.launcher, "6");
                } else if (TextUtils.equals(LauncherSettings.getThemePackage(this.launcher),
                        "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1")
                        && TextUtils.equals(LauncherSettings.getIconStyle(this.launcher), "clip")) {
                    // Leaving the androidN_1 theme while its clip shape is still set resets the
                    // shape according to LauncherFlags.useGridIconShape.
                    LauncherSettings.setIconStyle(this.launcher, LauncherFlags.useGridIconShape ? "grid2" : "clip");
                }
                // Written after the shape changes; name and package may be stored as null when the
                // extras are absent.
                LauncherSettings.setThemeFileName(context, intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
                LauncherSettings.setThemeName(this.launcher, themeName);
                LauncherSettings.setThemePackage(this.launcher, themePackage);
                this.launcher.onThemeIconsChanged();
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_UPDATE_UNREAD")) {
                // Reloads the unread settings into static fields before refreshing the unread
                // views.
                Launcher.missedCallCountString = LauncherSettings.getPrefString(this.launcher, "pref_more_missed_call_count_string");
                Launcher.missedCallSetting = LauncherSettings.getMissedCallSetting(this.launcher);
                Launcher.unreadSmsCountString = LauncherSettings.getPrefString(this.launcher, "pref_more_unread_sms_count_string");
                Launcher.unreadSmsSetting = LauncherSettings.getUnreadSmsSetting(this.launcher);
                this.launcher.updateUnreadViews(false);
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_UNREAD_UPDATE_APP")) {
                String componentString = intent.getStringExtra("extra_app_componentname");
                this.launcher.updateAppUnread(componentString);
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_KK_THEME_ICON_CHANGE")) {
                // The theme's icons or the icon pack changed: the icons are drawn again.
                this.launcher.onThemeIconsChanged();
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_GROUPS_CHANGE")) {
                // Nothing is reloaded until both the tab host and apps content exist.
                if (this.launcher.appsCustomizeHost != null && this.launcher.appsCustomizeContent != null) {
                    Launcher.appGroups = this.launcher.loadAppGroups();
                    Launcher.appGroupsChanged = true;
                    this.launcher.appsCustomizeHost.reload();
                    // A copy of the app list is passed, not the list itself.
                    this.launcher.appsCustomizeContent.setApps(new ArrayList<AppInfo>(this.launcher.model.allAppsList.data));
                    this.launcher.appsCustomizeContent.snapToPage(0, 0, true);
                    this.launcher.appsCustomizeContent.refreshPages();
                }
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_ALL_APPS")) {
                this.launcher.showAppsCustomize(true, LauncherState.Applications, true);
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_SHOW_TEACHING_VIEW")) {
                this.launcher.showTeachingView();
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_UPDATA_DRAWER_SOFT")) {
                DrawerSoftManager.getInstance(this.launcher).update();
            } else if (action.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_ADD_DESKTOP_AD_ICON")) {
                if (LauncherSettings.getFlag(context, "ad_desk_apppick_afthour_0100")) {
                    try {
                        this.launcher.addDesktopAdIcon();
                    } catch (Exception e) {
                        this.launcher.getApplicationContext();
                    }
                }
            } else if (action.equals(this.launcher.getPackageName() + ".VERSION_CONTROL_ACTION")) {
                if (ChargingVersionService.isLoadFacebookReboot(context)) {
                }
            } else if (action.equals(this.launcher.getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION")) {
                // The unlock ad check runs one second later on launcher.handler.
                this.launcher.handler.postDelayed(new UnlockScreenAdRunnable(this), 1000L);
            } else if (action.equals(this.launcher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")) {
                // Each service start is wrapped on its own so a failure does not stop the later
                // steps.
                if (MobiOfferService.isEnabled(this.launcher.getApplicationContext())) {
                    try {
                        MobiOfferService.start(this.launcher.getApplicationContext(), MobiOfferService.getOfferConfig(this.launcher));
                    } catch (Exception e) {
                    }
                }
                if (ChargingVersionService.isLoadVersionData(context)) {
                    try {
                        ChargingVersionService.startService(context);
                    } catch (Exception e) {
                    }
                }
                if (!AppUtils.isAdRemoved(this.launcher.getApplicationContext())) {
                    AdManager.getInstance(context).loadAds(context);
                }
            } else if (TextUtils.equals(action, "super_s9_admanager_show_ad_DIRECT_ACTION")) {
                long loadTime = intent.getLongExtra("ad_load_time", -1L);
                // A popup needs the block flag cleared and focus on the launcher, settings or
                // theme; an intent without ad_load_time needs no focus.
                if (!Launcher.adPopupBlocked && (this.launcher.launcherHasFocus || SettingsActivity.settingsHasFocus
                        || this.launcher.themeHasFocus || loadTime == -1L)) {
                    String place = intent.getStringExtra("ad_place");
                    // Only the edit_mode and setting places show a popup; other places are dropped
                    // without logging.
                    if (TextUtils.equals(place, "edit_mode") || TextUtils.equals(place, "setting")) {
                        WidgetPopupHelper.showAdPopup(context, place);
                        AnalyticsLogger.logEvent(context, "ad_popup", place);
                        AnalyticsLogger.logEvent(context,
                                "newad_fb_allpid_when_show_focus_or_not_para", "foucs");
                        if (Launcher.showAdditionPopup && "setting".equals(place)) {
                            AnalyticsLogger.logEvent(context, "newad_fb_addition_pop_show");
                        }
                    }
                } else {
                    AnalyticsLogger.logEvent(context,
                            "newad_fb_allpid_when_show_focus_or_not_para", "nofoucs");
                }
            } else if (TextUtils.equals(action, "com.prilezo.s10launcher.s10plus_ACTION_FOCUS_STATE")) {
                // Defaults to false when the extra is absent; the ad popup check above reads this
                // flag.
                this.launcher.themeHasFocus = intent.getBooleanExtra("has_focus", false);
                new StringBuilder("\u4e3b\u9898\u83b7\u53d6\u5230\u7126\u70b9 ").append(this.launcher.themeHasFocus);
            }
        }
    }
}
