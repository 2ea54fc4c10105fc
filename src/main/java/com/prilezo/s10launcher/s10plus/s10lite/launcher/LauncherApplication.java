/*
 * Sets up the launcher's process-wide state when the app starts, and shares objects with the rest
 * of the launcher. A static background thread with its own looper starts when the class loads, and
 * postToLoader queues work on it. onCreate configures the charging and offer libraries and looks
 * up its own process name. Only in the main process does it start services, measure the screen,
 * seed first-install settings and themes, and initialise LauncherAppState. Search models and the
 * drawable and visibility maps live on the instance and are read back through the getters.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.charging.model.ChargingInitializer;
import com.charging.model.MobiOfferService;
import com.charging.setup.ChargingSetup;
import com.example.search.SearchModelProvider;
import com.example.search.model.SearchModel;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.alive.AliveJobService;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.debug.DebugLogHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.drawer.DrawerSoftManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.a.a.a.i;

public class LauncherApplication extends Application implements SearchModelProvider {
    /**
     * Set to this application in onCreate only after super.onCreate, so getAppContext returns null
     * before then.
     */
    private static Context appContext;
    /**
     * Created and started in the static initialiser, so the looper exists before any call to
     * postToLoader. Tasks posted there run one at a time, in posting order, off the main thread.
     */
    private static final HandlerThread loaderThread;
    private static final Handler loaderHandler;
    private ArrayList<SearchModel> searchModels;
    private Map<Integer, Drawable> drawableCache;
    private Map<Integer, Boolean> visibilityCache;
    public static String appLabel;
    /**
     * Stays null until the last steps of onCreate construct it, so getHelper returns null before
     * that.
     */
    private i helper;

    static {
        loaderThread = new HandlerThread("launcher-loader");
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    public LauncherApplication() {
        this.searchModels = new ArrayList<>();
        this.drawableCache = new HashMap<>();
        this.visibilityCache = new HashMap<>();
        this.helper = null;
    }

    /**
     * The flag defaults to true, so a device with no stored value counts as a new install until
     * markNotNewInstall writes false.
     */
    public static Boolean isNewInstall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_new_install", true);
    }

    public static void postToLoader(Runnable runnable) {
        loaderHandler.post(runnable);
    }

    public static Context getAppContext() {
        return LauncherApplication.appContext;
    }

    /**
     * Uses commit, which writes synchronously, so the flag is stored by the time this returns.
     */
    public static void markNotNewInstall(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_new_install", false).commit();
    }

    @Override
    public final ArrayList<SearchModel> getSearchModels() {
        return this.searchModels;
    }

    /**
     * Copies into the existing list instead of replacing it, so a list obtained earlier from
     * getSearchModels sees the new contents.
     */
    public final void setSearchModels(ArrayList<SearchModel> models) {
        if (this.searchModels != null) {
            this.searchModels.clear();
            this.searchModels.addAll(models);
        }
    }

    /**
     * Empties the previous map before dropping it, so any caller still holding the old map sees it
     * empty. The new map is then kept by reference.
     */
    public final void setVisibilityCache(Map<Integer, Boolean> visibilityCache) {
        if (this.visibilityCache.size() != 0) {
            this.visibilityCache.clear();
        }
        this.visibilityCache = visibilityCache;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Follows the same pattern as setVisibilityCache: the old map is cleared and the caller's map
     * is kept by reference.
     */
    public final void setDrawableCache(Map<Integer, Drawable> drawableCache) {
        if (this.drawableCache.size() != 0) {
            this.drawableCache.clear();
        }
        this.drawableCache = drawableCache;
    }

    public final Map<Integer, Boolean> getVisibilityCache() {
        return this.visibilityCache;
    }

    public final Map<Integer, Drawable> getDrawableCache() {
        return this.drawableCache;
    }

    public final i getHelper() {
        return this.helper;
    }

    @Override
    public void onCreate() {
        // Loads AsyncTask early so its static state is set up on the main thread
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        // The database loads before super.onCreate, and any exception is swallowed so start-up
        // continues.
        try {
            LauncherProvider.loadDatabase(this, false);
        } catch (Exception ignored) {
        }

        super.onCreate();
        appContext = this;
        ChargingVersionService.setControlVersionUrl("");
        ChargingVersionService.setControlCommonUrl("");
        if (LauncherFlags.isPVariant) {
            ChargingVersionService.setCommonProduct("super", "p");
        } else {
            ChargingVersionService.setCommonProduct("super", "s9");
        }
        MobiOfferService.init("s9_launcher", "pids9", "s9_launcher_battery_charging", "pids9t", "pids9c", "pids9o");
        // Finds this process's name by matching its pid in the running-process list. If the list
        // is null or has no match, processName stays null and the main-process block below is
        // skipped.
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String processName = null;
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    processName = runningAppProcessInfo.processName;
                    break;
                }
            }
        }

        // Only the process whose name equals the package name starts services, seeds settings and
        // initialises LauncherAppState. Other processes of the app go straight to ChargingSetup.
        if (this.getPackageName().equals(processName)) {
            if (ChargingVersionService.isLoadVersionData(appContext)) {
                ChargingVersionService.startService(appContext);
            }
            if (MobiOfferService.isOfferEnabled(appContext)) {
                try {
                    MobiOfferService.requestOffers(appContext, MobiOfferService.getOfferData(appContext));
                } catch (Exception ignored) {
                }
            }
            ChargingInitializer.init(appContext);
            AnalyticsLogger.logEvent(this.getApplicationContext(), "launcher_process_start");
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            // Dividing the pixel diagonal by dpi gives inches. For 1080x1920 at 480 dpi,
            // sqrt(1080²+1920²) ≈ 2203 px, and 2203 / 480 ≈ 4.59, so the screen is not small. A
            // screen counts as small only at 4.0 or below.
            float actualSize = (float) Math.sqrt(displayMetrics.widthPixels * displayMetrics.widthPixels + displayMetrics.heightPixels * displayMetrics.heightPixels) / densityDpi;
            Launcher.isSmallScreen = actualSize <= 4.0f;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The flag is read directly here, and onCreate itself never sets it to false; that is
            // left to markNotNewInstall.
            boolean newInstall = preferences.getBoolean("key_new_install", true);
            if (newInstall) {
                int versionCode = AppUtils.getVersionCode(appContext);
                PrefsStore prefsStore = PrefsStore.getInstance(this);
                String prefsName = PrefsStore.getPrefsName(this);
                // Both the primary and the default primary version start at the installed version
                // code, with the install time in milliseconds. prefsStore.commit is called after
                // the grid and default settings below.
                prefsStore.putInt(prefsName, "key_primary_version", versionCode).putInt(prefsName, "key_default_primary_version", versionCode).putLong(prefsName, "key_current_version_install_time", System.currentTimeMillis());
                // Small screens get 4 rows. Others take the row count from the
                // config_desktop_grid_new_row resource.
                LauncherSettings.setDesktopGridRows(this, Launcher.isSmallScreen ? 4 : this.getResources().getInteger(R.integer.config_desktop_grid_new_row));
                LauncherSettings.setDesktopGridColumns(this, this.getResources().getInteger(R.integer.config_desktop_grid__new_column));
                LauncherSettings.initDefaultDesktopPrefs(this);
                LauncherSettings.initDefaultDockPrefs(this);
                LauncherSettings.initDefaultDrawerPrefs(this);
                LauncherSettings.initDefaultFolderPrefs(this);
                prefsStore.commit(prefsName);
            }
            if (newInstall) {
                LauncherSettings.setNewUserFlag(this, true);
                LauncherSettings.initNewUserPrefs(this);
                LauncherSettings.initDefaultThemePrefs(this);
                // In the P variant, a new user gets one of two theme packages chosen by a fair
                // coin flip, and an analytics event records which branch was taken.
                if (LauncherFlags.isPVariant) {
                    if (new Random().nextBoolean()) {
                        LauncherSettings.setThemePackage(this, "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1");
                        AnalyticsLogger.logEvent(this, "default_theme_abtest_newuser_circle_theme");
                    } else {
                        AnalyticsLogger.logEvent(this, "default_theme_abtest_newuser_p_theme");
                        LauncherSettings.setThemePackage(this, "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL");
                    }
                }
                // The keep-alive job is scheduled only on API 21 and above, where JobScheduler
                // exists. Existing users skip this and go through checkVersionUpgrade instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    AliveJobService.schedule(appContext);
                }
            } else {
                AppUtils.checkVersionUpgrade(this);
            }
            LauncherAppState.init(this);
            LauncherAppState.getInstance();
            // Debug logging starts only when the preference is on and no logger is already
            // running. A failure to start is printed and start-up goes on.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_help_to_debug", false) && !DebugLogHelper.isRunning()) {
                try {
                    DebugLogHelper.start(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            DrawerSoftManager.init(this);
        }

        // These last steps run in every process, main or not.
        ChargingSetup.init(getApplicationContext());
        this.helper = new i(this, new LauncherCallback(this));
        AnalyticsLogger.logEvent(this, "default_theme_abtest_app_oncreate");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LauncherAppState.getInstance().terminate();
    }

}
