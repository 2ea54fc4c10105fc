package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config;

import android.content.Context;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The theme list of the store's server, {"themes":[{package_name, theme_name_cn, theme_name_en,
 * theme_preview, new_hot_tag, apk_url}]}, and its copy kept in themeDir. The server's address is
 * the system property SERVER_PROPERTY (e.g. http://127.0.0.1:8080); without it there is none.
 */
public final class ThemeConfigService {
    public static final String SERVER_PROPERTY = "s10.theme.server";
    static final String CONFIG_FILE = "themes.json";

    private ThemeConfigService() {
    }

    /** The server's base URL, or "" when none is set. */
    public static String getServerUrl() {
        return System.getProperty(SERVER_PROPERTY, "");
    }

    /** The theme list as last fetched, or null. */
    public static String readCachedConfig() throws IOException {
        File file = new File(LauncherSettings.themeDir + CONFIG_FILE);
        return file.exists() ? ThemeDownloader.readText(new FileInputStream(file)) : null;
    }

    /** Fetches the theme list from the server and keeps a copy; failures reach the caller. */
    public static String fetchOnlineConfig() throws IOException {
        String config = ThemeDownloader.readText(ThemeDownloader.open(getServerUrl() + "/themes"));
        new File(LauncherSettings.themeDir).mkdirs();
        ThemeDownloader.write(new ByteArrayInputStream(config.getBytes("UTF-8")),
                new File(LauncherSettings.themeDir + CONFIG_FILE));
        return config;
    }

    /** Theme icons are drawn unless the native theme (the apps' own icons) is applied. */
    public static boolean isThemeIconsEnabled(Context context) {
        return !TextUtils.equals("native", LauncherSettings.getThemePackage(context));
    }
}
