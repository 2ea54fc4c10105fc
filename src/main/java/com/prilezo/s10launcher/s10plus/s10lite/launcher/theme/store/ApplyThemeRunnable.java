/*
 * Applies the installed theme at a given list position, run through the view's handler. It first
 * asks the view to load the theme's wallpaper and, while that call reports true, reposts itself
 * every 500 ms with skipWallpaper set. Once it reports false, it broadcasts the theme change,
 * saves the theme and icon style, moves the applied flag from the old row to the new one, and
 * finally calls onThemeApplied.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;

final class ApplyThemeRunnable implements Runnable
{
    final ThemeInstalledView installedView;
    /**
     * Index into installedView.themes; it must still be valid on every retry, since each run reads
     * the list again.
     */
    final int position;

    ApplyThemeRunnable(ThemeInstalledView view, int pos)
    {
        installedView = view;
        position = pos;
    }

    @Override
    public final void run()
    {
        ThemeItem item = installedView.themes.get(position);
        if (installedView.loadWallpaperFromTheme(item.packageName))
        {
            // Still busy, try again shortly
            installedView.skipWallpaper = true;
            // Reposts this same instance, so the retry uses the same position; this class keeps no
            // retry count.
            installedView.handler.postDelayed(this, 500L);
        } else
        {
            installedView.skipWallpaper = false;
            try
            {
                if (installedView.appliedPackage == null)
                    AnalyticsLogger.logEvent(installedView.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
                // With no package recorded yet, the broadcast, the settings and the applied flags
                // are all left unchanged.
                if (installedView.appliedPackage != null)
                {
                    if (!installedView.appliedPackage.equals(item.packageName))
                    {
						Intent intent = new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_APPLY_THEME");
                        intent.putExtra("EXTRA_THEME_PKG", item.packageName);
                        intent.putExtra("EXTRA_THEME_NAME", item.name);
                        installedView.context.sendBroadcast(intent);
						// getThemePackage still returns the previous theme here, because
						// setThemePackage runs below. Choosing androidN_1 forces "clip". Leaving
						// it while on "clip" switches to "grid2" only if useGridIconShape is set.
						if (TextUtils.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1", item.packageName))
							LauncherSettings.setIconStyle(installedView.context, "clip");
						else if (TextUtils.equals(LauncherSettings.getThemePackage(installedView.context), "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1"))
							if (TextUtils.equals(LauncherSettings.getIconStyle(installedView.context), "clip"))
								LauncherSettings.setIconStyle(installedView.context, LauncherFlags.useGridIconShape ? "grid2" : "clip");
                        LauncherSettings.setThemeName(installedView.context,  item.name);
						LauncherSettings.setThemePackage(installedView.context, item.packageName);
                    }
                    // Falls back to row 1 when the old package has no entry in positionByPackage;
                    // re-applying the current theme clears and then sets the same row's flag.
                    int previous = 1;
                    if (installedView.positionByPackage.get(installedView.appliedPackage) != null)
                        previous = installedView.positionByPackage.get(installedView.appliedPackage);
                    installedView.themes.get(previous).applied = false;
                    installedView.appliedPackage = item.packageName;
                    item.applied = true;
                }
            }
            catch (Exception e)
            {
                // Any exception in the steps above is only logged, and onThemeApplied below still
                // runs.
                AnalyticsLogger.logEvent(installedView.context, "ThemeStore", "applyTheme_run_ex");
            }
            installedView.onThemeApplied();
        }
    }
}
