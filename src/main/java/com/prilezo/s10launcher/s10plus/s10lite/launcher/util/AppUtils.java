package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * App-level helpers: versions, installed apps, store and share intents, wallpapers and the
 * persisted purchase state.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";
    /** Written by LauncherApplication (through PrefsStore, into the default prefs) on first run. */
    public static final String KEY_PRIMARY_VERSION = "key_primary_version";
    public static final String KEY_VERSION_INSTALL_TIME = "key_current_version_install_time";
    /** The purchase flag that the billing helper stores once the prime purchase is confirmed. */
    public static final String KEY_PRIME_USER = "key_prime_user";

    private AppUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares the version code stored on install (or on the last upgrade) with the running one.
     * When they differ the new code and the time of the change are stored; returns whether it did.
     */
    public static boolean checkVersionUpgrade(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int current = getVersionCode(context);
        int stored = prefs.getInt(KEY_PRIMARY_VERSION, -1);
        if (stored == current) {
            return false;
        }
        prefs.edit().putInt(KEY_PRIMARY_VERSION, current)
                .putLong(KEY_VERSION_INSTALL_TIME, System.currentTimeMillis()).commit();
        Slog.log(TAG, "version " + stored + " -> " + current);
        return true;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the given activity of another app; failures reach the caller. */
    public static void launchApp(Context context, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the launch activity of a package; returns false when it has none or cannot start. */
    public static boolean openApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startSafely(context, intent);
    }

    /** Opens the store page of a package, in the store app if there is one, else on the web. */
    public static void openPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!startSafely(context, intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startSafely(context, intent);
        }
    }

    public static void showAppDetails(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    public static void shareApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        startSafely(activity, Intent.createChooser(intent, null));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startSafely(context, intent);
    }

    /**
     * Clears this launcher's own default-home choice. When another app is the default home, its
     * details page is opened instead, where the user can clear it.
     */
    public static void clearDefaultLauncher(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        String current = info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
        if (current != null && !"android".equals(current) && !current.equals(activity.getPackageName())) {
            showAppDetails(activity, current);
        } else {
            pm.clearPackagePreferredActivities(activity.getPackageName());
        }
    }

    /** A widget of this package could not be added: opens the app, or its store page. */
    public static void handleWidgetPackage(Context context, String packageName) {
        if (!isAppInstalled(context, packageName) || !openApp(context, packageName)) {
            openPlayStore(context, packageName);
        }
    }

    /** Reads "flattened/component;..." lists as saved by the app pickers; bad entries give null. */
    public static ArrayList<ComponentName> parseComponentNames(String value) {
        ArrayList<ComponentName> result = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        for (String entry : value.split(";")) {
            if (entry.trim().length() > 0) {
                result.add(ComponentName.unflattenFromString(entry.trim()));
            }
        }
        return result;
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** A boolean flag in the default prefs; false until something stores it. */
    public static boolean isFlagSet(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * The prime purchase, as persisted by the billing helper under KEY_PRIME_USER in the default
     * prefs. False unless that purchase was recorded.
     */
    public static boolean isPrimeUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PRIME_USER, false);
    }

    /** Ads go away with the prime purchase. */
    public static boolean isAdRemoved(Context context) {
        return isPrimeUser(context);
    }

    /**
     * Ads are not rebuilt here (no ad service): nothing is shown. The removal check stays.
     */
    public static void showAd(Activity activity, String adId) {
        if (isAdRemoved(activity)) {
            return;
        }
        Slog.log(TAG, "ad " + adId + " requested; no ad service in this build");
    }

    /** Best effort: the mobile-data switch is a hidden API, so any failure is only logged. */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            Object manager = context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = TelephonyManager.class.getMethod("setDataEnabled", boolean.class);
            method.invoke(manager, enabled);
            return;
        } catch (Throwable e) {
            Slog.log(TAG, "setDataEnabled: " + e);
        }
        try {
            Object manager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(manager, enabled);
        } catch (Throwable e) {
            Slog.log(TAG, "setMobileDataEnabled: " + e);
        }
    }

    /** Sets a drawable of (another package's) resources as the system wallpaper. */
    public static void applyWallpaper(Context context, Resources resources, int resId) {
        try {
            WallpaperManager.getInstance(context).setStream(resources.openRawResource(resId));
        } catch (Exception e) {
            Slog.log(TAG, "applyWallpaper: " + e);
        }
    }

    /**
     * Opens the live-wallpaper preview for this app's wallpaper service that lives in the given
     * Java package, or the system live-wallpaper chooser when there is none.
     */
    public static void applyWallpaper(Context context, String servicePackage) {
        Intent query = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo != null && info.serviceInfo.name.startsWith(servicePackage + ".")) {
                    intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
                    break;
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startSafely(context, intent);
    }

    private static boolean startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Slog.log(TAG, "cannot start " + intent + ": " + e);
            return false;
        }
    }
}
