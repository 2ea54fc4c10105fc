/*
 * Static getters and setters over one SharedPreferences file, one pair per launcher setting; each
 * getter falls back to a fixed default and each setter writes through apply(). Values that list
 * preferences edit are kept as Strings and parsed to ints on read, while grid sizes, scales and
 * colours are stored as ints or floats. The initDefault* methods and initNewUserPrefs each write
 * one group of defaults. restoreDefaults removes every "pref_" key and then calls all of those
 * methods in turn, so a key's getter default and its init value need to agree.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;

/**
 * The launcher's settings, kept in the default SharedPreferences so that the preference screens
 * and this class share one value per key. List preferences store Strings, checkboxes booleans;
 * values set through a dialog are stored under the key of the preference that opens it.
 */
public final class LauncherSettings {
    /** Folder of downloaded online themes, one sub-folder per theme. */
    public static String themeDir = FileUtils.getBaseDir() + "/themes/";

    /** Suffix of the keys that keep a drawer grid key's default, read by the size presets. */
    static final String DEFAULT_SIZE = "pref_default_size";
    /**
     * The drawer grid keys are constants because initDefaultDrawerPrefs also builds their key +
     * DEFAULT_SIZE twins from them. A key string must stay exactly as written, since changing it
     * leaves values already saved under the old key unread.
     */
    static final String DRAWER_ROWS = "pref_drawer_grid_row_size";
    static final String DRAWER_COLUMNS = "pref_drawer_grid_cloumn_size";
    static final String DRAWER_LANDSCAPE_ROWS = "pref_drawer_landscape_grid_row_size";
    static final String DRAWER_LANDSCAPE_COLUMNS = "pref_drawer_landscape_grid_cloumn_size";
    /**
     * There are ten gesture keys, one for each get*Action getter below. initNewUserPrefs writes
     * "0" to every one, so a gesture added here starts at action 0 for new users and after a
     * reset.
     */
    static final String[] GESTURE_KEYS = {"pref_guesture_swipe_down", "pref_guesture_swipe_up",
            "pref_guesture_pinch_in", "pref_guesture_pinch_out", "pref_guesture_desktop_double_tap",
            "pref_guesture_long_press_menu_button", "pref_guesture_two_fingers_up",
            "pref_guesture_two_fingers_down", "pref_guesture_two_fingers_rotate_ccw",
            "pref_guesture_two_fingers_rotate_cw"};

    /**
     * Never instantiated; all access is static.
     */
    private LauncherSettings() {
    }

    /**
     * The preferences are looked up on every call instead of being held in a field, so the class
     * keeps no Context.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Every setter opens its own editor and applies it alone, so several setters called in a row
     * are separate asynchronous writes, not one atomic change.
     */
    private static SharedPreferences.Editor edit(Context context) {
        return prefs(context).edit();
    }

    /** Reads an int kept as a String, as a ListPreference keeps it. */
    private static int getIntString(Context context, String key, String defaultValue) {
        // The default applies only when the key is absent. A stored String that is not an integer
        // throws NumberFormatException, and a key written as another type makes getString throw
        // ClassCastException.
        return Integer.parseInt(prefs(context).getString(key, defaultValue));
    }

    // Plain access by key

    public static String getPrefString(Context context, String key) {
        // A missing key reads as "", so a caller cannot tell an absent key from one stored as "".
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // Used by setHotseatCount and setSearchBarStyle, which keep their ints as Strings for the
        // list preferences.
        edit(context).putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Returns 0 for a missing key. Like every typed getter here, it throws ClassCastException
        // if the key holds another type.
        return prefs(context).getInt(key, 0);
    }

    public static boolean getFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setFlag(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    // Desktop

    public static int getDesktopGridRows(Context context) {
        // The default comes from an integer resource, so it can differ by resource qualifier until
        // the user stores a row count.
        return prefs(context).getInt("pref_desktop_grid_row_size", context.getResources().getInteger(R.integer.config_desktop_grid_new_row));
    }

    public static void setDesktopGridRows(Context context, int rows) {
        edit(context).putInt("pref_desktop_grid_row_size", rows).apply();
    }

    public static int getDesktopGridColumns(Context context) {
        // Same resource fallback as the rows, with the columns' own integer resource.
        return prefs(context).getInt("pref_desktop_grid_column_size", context.getResources().getInteger(R.integer.config_desktop_grid__new_column));
    }

    public static void setDesktopGridColumns(Context context, int columns) {
        edit(context).putInt("pref_desktop_grid_column_size", columns).apply();
    }

    public static float getDesktopIconScale(Context context) {
        // 1.0 is the unscaled size; initDefaultDesktopPrefs writes the same 1.0.
        return prefs(context).getFloat("pref_desktop_icon_scale", 1.0f);
    }

    public static void setDesktopIconScale(Context context, float scale) {
        edit(context).putFloat("pref_desktop_icon_scale", scale).apply();
    }

    public static float getDesktopTextSize(Context context) {
        return prefs(context).getFloat("pref_desktop_text_size", 1.0f);
    }

    public static void setDesktopTextSize(Context context, float size) {
        edit(context).putFloat("pref_desktop_text_size", size).apply();
    }

    public static int getHorizontalMarginIndex(Context context) {
        // An index into the margin list's entries, stored as a String by the list preference; "0"
        // is the first entry. initDefaultDesktopPrefs writes "0" as well.
        return getIntString(context, "pref_desktop_horizontal_margin", "0");
    }

    public static int getVerticalMarginIndex(Context context) {
        return getIntString(context, "pref_desktop_vertical_margin", "0");
    }

    public static boolean isStatusBarHidden(Context context) {
        return prefs(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }

    public static void setStatusBarHidden(Context context, boolean hidden) {
        edit(context).putBoolean("pref_desktop_hide_notification_bar", hidden).apply();
    }

    public static void setPersistentSearchBar(Context context, boolean enabled) {
        edit(context).putBoolean("pref_persistent_search_bar", enabled).apply();
    }

    public static void setResetOptionEnabled(Context context, boolean enabled) {
        edit(context).putBoolean("pref_desktop_reset_option", enabled).apply();
    }

    public static boolean isNotificationBadgeEnabled(Context context) {
        return prefs(context).getBoolean("pref_desktop_show_notification", false);
    }

    public static void setWallpaperColor(Context context, int color) {
        edit(context).putInt("pref_wallpaper_color", color).apply();
    }

    /** The dock's icon count is the dock page's list value (a String); the dock shown is screen 0. */
    private static String hotseatCountKey(long screen) {
        // Screen 0 uses the plain key that the dock page's list preference writes. Other screens
        // get a numeric suffix, e.g. screen 3 reads "pref_dock_icons_3".
        return screen == 0 ? "pref_dock_icons" : "pref_dock_icons_" + screen;
    }

    public static int getHotseatCount(Context context, long screen) {
        // Defaults to "5" when the key is unset; initDefaultDockPrefs does not write this key, so
        // after a reset this default applies.
        return getIntString(context, hotseatCountKey(screen), "5");
    }

    public static void setHotseatCount(Context context, long screen, int count) {
        // Written with putString, not putInt, so that getIntString and the list preference both
        // find a String.
        putString(context, hotseatCountKey(screen), String.valueOf(count));
    }

    /** The search bar style: 0 rounded, 1 square, 2 transparent. */
    public static int getSearchBarStyle(Context context) {
        return getIntString(context, "pref_search_bar_style", "0");
    }

    public static void setSearchBarStyle(Context context, int style) {
        putString(context, "pref_search_bar_style", String.valueOf(style));
    }

    // Dock

    public static float getDockIconScale(Context context) {
        return prefs(context).getFloat("pref_dock_icon_size", 1.0f);
    }

    public static void setDockIconScale(Context context, float scale) {
        edit(context).putFloat("pref_dock_icon_size", scale).apply();
    }

    /** The dock background: 0 none, 1 light, 2 dark. */
    public static int getDockStyle(Context context) {
        // Defaults to "1", the light background, until the user picks one; a reset leaves the key
        // unset, so "1" applies again.
        return getIntString(context, "pref_dock_style", "1");
    }

    public static void setDockStyle(Context context, String style) {
        // Takes the list value as a String, e.g. "2" for dark, so the stored type matches
        // getIntString.
        edit(context).putString("pref_dock_style", style).apply();
    }

    // Drawer

    public static int getDrawerGridRows(Context context) {
        // The drawer defaults here (5, 5, 3, 7) are the same values initDefaultDrawerPrefs writes;
        // change both together.
        return prefs(context).getInt(DRAWER_ROWS, 5);
    }

    public static void setDrawerGridRows(Context context, int rows) {
        edit(context).putInt(DRAWER_ROWS, rows).apply();
    }

    public static int getDrawerGridColumns(Context context) {
        return prefs(context).getInt(DRAWER_COLUMNS, 5);
    }

    public static void setDrawerGridColumns(Context context, int columns) {
        edit(context).putInt(DRAWER_COLUMNS, columns).apply();
    }

    public static int getDrawerLandscapeGridRows(Context context) {
        return prefs(context).getInt(DRAWER_LANDSCAPE_ROWS, 3);
    }

    public static int getDrawerLandscapeGridColumns(Context context) {
        return prefs(context).getInt(DRAWER_LANDSCAPE_COLUMNS, 7);
    }

    public static void setDrawerLandscapeGridRows(Context context, int rows) {
        edit(context).putInt(DRAWER_LANDSCAPE_ROWS, rows).apply();
    }

    public static void setDrawerLandscapeGridColumns(Context context, int columns) {
        edit(context).putInt(DRAWER_LANDSCAPE_COLUMNS, columns).apply();
    }

    public static float getDrawerIconScale(Context context) {
        // 1.0 is the unscaled drawer icon, the same value the drawer defaults write.
        return prefs(context).getFloat("pref_drawer_icon_scale", 1.0f);
    }

    public static void setDrawerIconScale(Context context, float scale) {
        edit(context).putFloat("pref_drawer_icon_scale", scale).apply();
    }

    public static float getDrawerTextSize(Context context) {
        return prefs(context).getFloat("pref_drawer_text_size", 1.0f);
    }

    public static void setDrawerTextSize(Context context, float size) {
        edit(context).putFloat("pref_drawer_text_size", size).apply();
    }

    public static boolean isDrawerPagesAsCards(Context context) {
        return prefs(context).getBoolean("pref_drawer_show_pages_as_cards", false);
    }

    /** The colours that the drawer's colour pickers store. */
    public static int getDrawerCardColor(Context context) {
        // Both drawer colour getters default to the same opaque colour until a picker stores one.
        return prefs(context).getInt("pref_drawer_card_color", 0xFFFFFFFF);
    }

    public static int getDrawerLabelColor(Context context) {
        return prefs(context).getInt("pref_drawer_icon_label_color", 0xFFFFFFFF);
    }

    /** The alpha (0–255) of the drawer icon background; the screen shows 255 - alpha. */
    public static int getDrawerIconBgAlpha(Context context) {
        // Defaults to 255, an opaque background, which the screen shows as 0.
        return prefs(context).getInt("pref_iconbg_transparent", 255);
    }

    public static void setDrawerIconBgAlpha(Context context, int alpha) {
        edit(context).putInt("pref_iconbg_transparent", alpha).apply();
    }

    public static String getDrawerTransitionAnimation(Context context) {
        // The default "Zoom" matches the value initDefaultDrawerPrefs writes.
        return prefs(context).getString("pref_drawer_transition_animation", "Zoom");
    }

    public static void setDrawerTransitionAnimation(Context context, String animation) {
        edit(context).putString("pref_drawer_transition_animation", animation).apply();
    }

    public static String getDrawerSlideOrientation(Context context) {
        return prefs(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }

    /** Page transition effects apply only to the horizontally paged drawer. */
    public static boolean isTransitionEffectDisabled(Context context) {
        // Any stored value other than exactly "Horizontal" (the test is case-sensitive) disables
        // the effects. An unset key reads as "Horizontal", so the effects are on by default.
        return !"Horizontal".equals(getDrawerSlideOrientation(context));
    }

    /** The sort mode of the drawer; 3 is the custom order. */
    public static int getAppsSortMode(Context context) {
        // Kept as a String like the list preference's value, and setAppsSortMode writes
        // String.valueOf(mode) to keep that type.
        return getIntString(context, "pref_apps_sort_new_second", "0");
    }

    public static void setAppsSortMode(Context context, int mode) {
        edit(context).putString("pref_apps_sort_new_second", String.valueOf(mode)).apply();
    }

    /** Records of "id;name;hasSelection;keepApps;". */
    public static String getDrawerGroups(Context context) {
        // Empty while unset. initDefaultDrawerPrefs fills it from the default_drawer_groups string
        // resource.
        return prefs(context).getString("pref_drawer_groups", "");
    }

    public static void setDrawerGroups(Context context, String groups) {
        edit(context).putString("pref_drawer_groups", groups).apply();
    }

    public static boolean isDrawerTwoLines(Context context) {
        // false shows drawer labels on one line; the drawer defaults write false too.
        return prefs(context).getBoolean("pref_drawer_display_label_as_two_lines", false);
    }

    public static boolean isQuickAZBarEnabled(Context context) {
        return prefs(context).getBoolean("pref_drawer_enable_quick_A_Z_bar", false);
    }

    public static void setDrawerTwoLines(Context context, boolean twoLines) {
        edit(context).putBoolean("pref_drawer_display_label_as_two_lines", twoLines).apply();
    }

    public static boolean isSmallIconsEnabled(Context context) {
        return prefs(context).getBoolean("pref_drawer_small_icons", false);
    }

    // Security and privacy

    public static boolean isHideAppsLocked(Context context) {
        return prefs(context).getBoolean("pref_common_lock_hidden_app", false);
    }

    public static String getLockPattern(Context context) {
        return prefs(context).getString("pref_lock_pattern", "");
    }

    public static void setLockPattern(Context context, String pattern) {
        edit(context).putString("pref_lock_pattern", pattern).apply();
    }

    /** The apps hidden from the drawer, as "component;component;". */
    public static String getHiddenApps(Context context) {
        return prefs(context).getString("pref_hidden_apps", "");
    }

    public static void setHiddenApps(Context context, String apps) {
        // The whole list is replaced on each write, so a caller adds or removes an app by
        // rewriting the full string.
        edit(context).putString("pref_hidden_apps", apps).apply();
    }

    public static String getSelectedApps(Context context) {
        return prefs(context).getString("pref_selected_apps", "");
    }

    public static void saveSelectedApps(Context context, String apps) {
        edit(context).putString("pref_selected_apps", apps).apply();
    }

    public static void saveConfirmedApps(Context context, String apps) {
        edit(context).putString("pref_confirmed_apps", apps).apply();
    }

    // Folders

    public static float getFolderTextSize(Context context) {
        return prefs(context).getFloat("pref_folder_text_size", 1.0f);
    }

    public static void setFolderTextSize(Context context, float size) {
        edit(context).putFloat("pref_folder_text_size", size).apply();
    }

    public static int getFolderMaxRows(Context context) {
        // Folder grid limits default to 4 x 4. No init method writes them, so after a reset they
        // read 4 again.
        return prefs(context).getInt("pref_max_folder_grid_row_size", 4);
    }

    public static void setFolderMaxRows(Context context, int rows) {
        edit(context).putInt("pref_max_folder_grid_row_size", rows).apply();
    }

    public static int getFolderMaxColumns(Context context) {
        return prefs(context).getInt("pref_max_folder_grid_column_size", 4);
    }

    public static void setFolderMaxColumns(Context context, int columns) {
        edit(context).putInt("pref_max_folder_grid_column_size", columns).apply();
    }

    /** The open folder's panel colour; the default is the panel's own. */
    public static int getFolderBackgroundColor(Context context) {
        return prefs(context).getInt("pref_folder_background_color", 0xE0303A4A);
    }

    public static boolean isFolderLocked(Context context) {
        return prefs(context).getBoolean("pref_folder_locked", false);
    }

    /** The folder style list value: 0 stack, 1 fan, 2 grid 2x2, 3 grid 2x3, 4 grid 3x3, 5 line. */
    public static int getFolderPreviewStyle(Context context) {
        return getIntString(context, "pref_folder_style", "0");
    }

    /** The folder preview's background: "default", "transparent" or "custom" (the cropped image). */
    public static String getFolderPreviewBackground(Context context) {
        // Defaults to "default" when unset; no init method writes this key.
        return prefs(context).getString("pref_key_folder_preview_background", "default");
    }

    public static String getFolderApps(Context context) {
        return prefs(context).getString("pref_folder_apps", "");
    }

    // Theme

    /** The scale of all icons. */
    public static float getIconScale(Context context) {
        // A scale factor for every icon, where 1.0 is the unscaled size.
        return prefs(context).getFloat("pref_icon_scale", 1.0f);
    }

    public static void setIconScale(Context context, float scale) {
        edit(context).putFloat("pref_icon_scale", scale).apply();
    }

    public static float getAllTextSize(Context context) {
        // Stored as a fraction, 1.0 for 100%; ThemeTextSizeConfirmListener writes progress / 100,
        // so 85 is kept as 0.85.
        return prefs(context).getFloat("pref_theme_all_text_size", 1.0f);
    }

    public static void setAllTextSize(Context context, float size) {
        edit(context).putFloat("pref_theme_all_text_size", size).apply();
    }

    public static void setIconSize(Context context, int size) {
        edit(context).putInt("pref_icon_size", size).apply();
    }

    public static String getThemePackage(Context context) {
        // The default is the built-in theme package. initDefaultThemePrefs writes the same
        // literal, so both must change together.
        return prefs(context).getString("pref_theme_package", "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL");
    }

    public static void setThemePackage(Context context, String themePackage) {
        edit(context).putString("pref_theme_package", themePackage).apply();
    }

    public static String getThemeName(Context context) {
        return prefs(context).getString("pref_theme_name", "");
    }

    public static void setThemeName(Context context, String name) {
        edit(context).putString("pref_theme_name", name).apply();
    }

    public static void setThemeKey(Context context, String key) {
        edit(context).putString("pref_theme_key", key).apply();
    }

    public static void setThemeFileName(Context context, String fileName) {
        edit(context).putString("pref_theme_file_name", fileName).apply();
    }

    /** The icon shape: "clip" or "grid2". */
    public static String getIconStyle(Context context) {
        return prefs(context).getString("pref_icon_style", "clip");
    }

    public static void setIconStyle(Context context, String style) {
        edit(context).putString("pref_icon_style", style).apply();
    }

    /** The icon source: "6" a built-in S theme, "8" an icon pack. */
    public static String getIconStyleOption(Context context) {
        // Returns null, not a String, while no icon source has been chosen, so callers must handle
        // null. Resets leave the key unset.
        return prefs(context).getString("pref_icon_style_option", null);
    }

    public static void setIconStyleOption(Context context, String option) {
        edit(context).putString("pref_icon_style_option", option).apply();
    }

    public static void setIconPackLabel(Context context, String label) {
        edit(context).putString("pref_icon_pack_label", label).apply();
    }

    public static String getIconPackPackage(Context context) {
        // Returns null while no icon pack has been chosen.
        return prefs(context).getString("pref_icon_pack_package", null);
    }

    public static void setIconPackPackage(Context context, String packageName) {
        edit(context).putString("pref_icon_pack_package", packageName).apply();
    }

    public static int getThemeTabStyle(Context context) {
        return prefs(context).getInt("pref_theme_tab_style", 0);
    }

    /** 0 the launcher's own wallpaper picker, 1 the system chooser. */
    public static int getWallpaperPickerMode(Context context) {
        return prefs(context).getInt("pref_wallpaper_picker_mode", 0);
    }

    public static String getClockThemeKey(Context context) {
        // This key is used until the user picks a clock theme; a reset removes the stored key and
        // brings it back.
        return prefs(context).getString("pref_clock_theme_key", "kk_clock_theme_key_default_first");
    }

    public static void setClockThemeKey(Context context, String key) {
        edit(context).putString("pref_clock_theme_key", key).apply();
    }

    // Gestures: the action code is a String "0" to "14" under the gesture's key, the app of
    // action 6 is "package;class;label" under key + "_string", the intent of action 7 a URI under
    // key + "_intent".

    public static int getSwipeDownAction(Context context) {
        // Every gesture getter parses its String action code with default "0", the same value
        // initNewUserPrefs writes.
        return getIntString(context, "pref_guesture_swipe_down", "0");
    }

    public static int getSwipeUpAction(Context context) {
        return getIntString(context, "pref_guesture_swipe_up", "0");
    }

    public static int getPinchInAction(Context context) {
        return getIntString(context, "pref_guesture_pinch_in", "0");
    }

    public static int getPinchOutAction(Context context) {
        return getIntString(context, "pref_guesture_pinch_out", "0");
    }

    public static int getDesktopDoubleTapAction(Context context) {
        return getIntString(context, "pref_guesture_desktop_double_tap", "0");
    }

    public static int getLongPressMenuAction(Context context) {
        return getIntString(context, "pref_guesture_long_press_menu_button", "0");
    }

    public static int getTwoFingersUpAction(Context context) {
        return getIntString(context, "pref_guesture_two_fingers_up", "0");
    }

    public static int getTwoFingersDownAction(Context context) {
        return getIntString(context, "pref_guesture_two_fingers_down", "0");
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return getIntString(context, "pref_guesture_two_fingers_rotate_ccw", "0");
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return getIntString(context, "pref_guesture_two_fingers_rotate_cw", "0");
    }

    public static String getGestureIntentUri(Context context, String gestureKey) {
        // Builds the key by suffixing, e.g. gestureKey "pref_guesture_swipe_up" reads
        // "pref_guesture_swipe_up_intent"; returns "" when nothing was saved.
        return prefs(context).getString(gestureKey + "_intent", "");
    }

    // Notifications

    public static boolean getMissedCallSetting(Context context) {
        // The missed-call and unread-SMS flags are off by default, and initNewUserPrefs writes
        // false to both.
        return prefs(context).getBoolean("pref_more_missed_call_count", false);
    }

    public static boolean getUnreadSmsSetting(Context context) {
        return prefs(context).getBoolean("pref_more_unread_sms_count", false);
    }

    public static int getWhatsAppWidgetId(Context context) {
        // Returns -1 to mark that no widget id has been saved.
        return prefs(context).getInt("pref_whatsapp_widget_id", -1);
    }

    public static void setWhatsAppWidgetId(Context context, int appWidgetId) {
        edit(context).putInt("pref_whatsapp_widget_id", appWidgetId).apply();
    }

    /** The packages whose notifications badge their icons, ';'-separated. */
    public static String getBadgePackages(Context context) {
        // The whole list is read and written as one string, so a change means rewriting it in
        // full.
        return prefs(context).getString("pref_more_apps_count_string", "");
    }

    public static void setBadgePackages(Context context, String packages) {
        edit(context).putString("pref_more_apps_count_string", packages).apply();
    }

    public static boolean isNotificationToolbarEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_notification_toolbar", false);
    }

    /** The toolbar items, ';'-separated tool keys or flattened components. */
    public static String getNotificationToolbarItems(Context context) {
        // Empty while no toolbar item has been chosen; the toolbar flag itself is reset to false
        // by initNewUserPrefs.
        return prefs(context).getString("pref_notification_toolbar_items", "");
    }

    public static void setNotificationToolbarItems(Context context, String items) {
        edit(context).putString("pref_notification_toolbar_items", items).apply();
    }

    /** The sidebar's favourite apps, ';'-separated flattened components. */
    public static String getSidebarFavoriteApps(Context context) {
        // The favourite apps are read and written as one string.
        return prefs(context).getString("pref_sidebar_favorite_apps", "");
    }

    public static void setSidebarFavoriteApps(Context context, String apps) {
        edit(context).putString("pref_sidebar_favorite_apps", apps).apply();
    }

    // Flags

    public static boolean isFirstGoogleSearch(Context context) {
        // The flag is inverted: this returns true until setGoogleSearchNoticeShown stores true.
        // The key starts with "pref_", so restoreDefaults removes it and makes this true again.
        return !prefs(context).getBoolean("pref_google_search_notice_shown", false);
    }

    public static void setGoogleSearchNoticeShown(Context context) {
        edit(context).putBoolean("pref_google_search_notice_shown", true).apply();
    }

    public static void setNewUserFlag(Context context, boolean newUser) {
        edit(context).putBoolean("pref_new_user", newUser).apply();
    }

    public static void setExitRequested(Context context, boolean exit) {
        edit(context).putBoolean("pref_exit_requested", exit).apply();
    }

    // Defaults

    public static void initDefaultDesktopPrefs(Context context) {
        // Writes the desktop defaults through one editor, so they are applied together. The
        // margins go in as the Strings "0" to match getIntString. The grid sizes are not written,
        // so they fall back to their resource defaults.
        edit(context).putFloat("pref_desktop_icon_scale", 1.0f).putFloat("pref_desktop_text_size", 1.0f)
                .putString("pref_desktop_horizontal_margin", "0").putString("pref_desktop_vertical_margin", "0")
                .putBoolean("pref_desktop_hide_notification_bar", false)
                .putBoolean("pref_desktop_show_notification", false).apply();
    }

    public static void initDefaultDockPrefs(Context context) {
        // Only the dock icon size is written. Dock style and icon count fall back to their getter
        // defaults, "1" and "5".
        edit(context).putFloat("pref_dock_icon_size", 1.0f).apply();
    }

    /**
     * Also keeps each grid default under key + DEFAULT_SIZE for the size presets, and writes the
     * default drawer groups, hidden until the user fills and shows one.
     */
    public static void initDefaultDrawerPrefs(Context context) {
        // Each grid key gets a twin with the same value, e.g. DRAWER_ROWS + DEFAULT_SIZE is
        // "pref_drawer_grid_row_sizepref_default_size" = 5. The twins also start with "pref_", so
        // a reset removes them and this call writes them again.
        edit(context).putInt(DRAWER_ROWS, 5).putInt(DRAWER_ROWS + DEFAULT_SIZE, 5)
                .putInt(DRAWER_COLUMNS, 5).putInt(DRAWER_COLUMNS + DEFAULT_SIZE, 5)
                .putInt(DRAWER_LANDSCAPE_ROWS, 3).putInt(DRAWER_LANDSCAPE_ROWS + DEFAULT_SIZE, 3)
                .putInt(DRAWER_LANDSCAPE_COLUMNS, 7).putInt(DRAWER_LANDSCAPE_COLUMNS + DEFAULT_SIZE, 7)
                .putFloat("pref_drawer_icon_scale", 1.0f).putFloat("pref_drawer_text_size", 1.0f)
                .putInt("pref_iconbg_transparent", 255)
                .putString("pref_drawer_transition_animation", "Zoom")
                .putString("pref_drawer_slide_orientation", "Horizontal")
                .putString("pref_apps_sort_new_second", "0")
                .putString("pref_drawer_groups", context.getString(R.string.default_drawer_groups))
                .putBoolean("pref_drawer_display_label_as_two_lines", false).apply();
    }

    public static void initDefaultFolderPrefs(Context context) {
        // The folder style is the String "0" for the list preference. The folder grid limits are
        // not written, so they fall back to 4 x 4.
        edit(context).putString("pref_folder_style", "0").putFloat("pref_folder_text_size", 1.0f).apply();
    }

    public static void initDefaultThemePrefs(Context context) {
        // Uses the same theme package literal as getThemePackage's default. The icon style option
        // and icon pack stay unset, so their getters return null after a reset.
        edit(context).putString("pref_theme_package", "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL")
                .putString("pref_icon_style", "clip").putFloat("pref_icon_scale", 1.0f)
                .putFloat("pref_theme_all_text_size", 1.0f).apply();
    }

    public static void initNewUserPrefs(Context context) {
        // One editor holds all the gesture codes and the notification flags and is applied once,
        // at the end.
        SharedPreferences.Editor editor = edit(context);
        for (String key : GESTURE_KEYS) {
            // Gesture codes are Strings, so both a gesture list preference and getIntString read
            // "0".
            editor.putString(key, "0");
        }
        editor.putBoolean("pref_more_missed_call_count", false).putBoolean("pref_more_unread_sms_count", false)
                .putBoolean("pref_enable_notification_toolbar", false).apply();
    }

    /**
     * Removes every setting (the keys starting with "pref_") and writes the defaults again. Install
     * and version records keep their values.
     */
    public static void restoreDefaults(Context context) {
        SharedPreferences.Editor editor = edit(context);
        // Removals go into the editor, not the map, so the loop only reads the key set and nothing
        // changes until commit.
        for (String key : prefs(context).getAll().keySet()) {
            // Keys without the "pref_" prefix survive. The prefix test also catches the
            // DEFAULT_SIZE twins and the search notice flag; the init calls write the twins again
            // and leave the notice flag unset.
            if (key.startsWith("pref_")) {
                editor.remove(key);
            }
        }
        // commit() finishes the removals synchronously before the init calls run. Their apply()
        // writes therefore land after the removals and are not erased.
        editor.commit();
        // The init calls write disjoint sets of keys, so their order does not change the stored
        // values.
        initDefaultDesktopPrefs(context);
        initDefaultDockPrefs(context);
        initDefaultDrawerPrefs(context);
        initDefaultFolderPrefs(context);
        initDefaultThemePrefs(context);
        initNewUserPrefs(context);
    }
}
