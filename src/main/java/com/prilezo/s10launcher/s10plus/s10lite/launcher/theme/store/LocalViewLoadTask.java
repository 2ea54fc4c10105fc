/*
 * Runs off the UI thread to import wallpapers bundled in installed theme packages. It fills
 * WallpaperLocalView.wallpapers from five package-manager queries, copies each theme's wallpaper
 * drawable to a cache file and imports it. It then announces success with the broadcast that the
 * view registered for before starting this task.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class LocalViewLoadTask implements Runnable {
    final WallpaperLocalView localView;

    LocalViewLoadTask(WallpaperLocalView view) {
        this.localView = view;
    }

    public final void run() {
        // The list is reused when present, so a second run starts empty instead of keeping stale
        // entries.
        if (localView.wallpapers != null) {
            localView.wallpapers.clear();
        } else {
            localView.wallpapers = new ArrayList<ThemeItem>();
        }

        // Any exception or OutOfMemoryError from the queries is swallowed, so the import loop
        // below still runs over whatever was collected before the failure.
        try {
            PackageManager packageManager = localView.activity.getPackageManager();
            // Three queries match by theme action and two by MAIN plus a theme category.
            // collectThemes skips packages already listed, so a package that matches several
            // queries is imported once.
            Intent intent = new Intent("com.gau.go.launcherex.theme");
            List<ResolveInfo> matchingActivities = packageManager
                    .queryIntentActivities(intent, 0);
            localView.collectThemes(packageManager, matchingActivities);

            intent = new Intent("org.adw.launcher.THEMES");
            matchingActivities = packageManager.queryIntentActivities(
                    intent, 0);
            localView.collectThemes(packageManager, matchingActivities);

            intent = new Intent("com.super.launcher.themes");
            matchingActivities = packageManager.queryIntentActivities(
                    intent, 0);
            localView.collectThemes(packageManager, matchingActivities);

            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            matchingActivities = packageManager.queryIntentActivities(
                    intent, 0);
            localView.collectThemes(packageManager, matchingActivities);

            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.anddoes.launcher.THEME");
            matchingActivities = packageManager.queryIntentActivities(
                    intent, 0);
            localView.collectThemes(packageManager, matchingActivities);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        // 只要有一个主题壁纸导入成功就发送更新广播
        boolean successful = false;
        for (ThemeItem wallpaper : localView.wallpapers) {
            // The && short-circuits: importWallpaper runs only when the drawable was written to
            // wallpaper.filePath, which is the file it reads back.
            if (localView.saveWallpaper(wallpaper)
                    && WallpaperCropperActivity.importWallpaper(localView.activity, Uri.fromFile(new File(wallpaper.filePath)), true)) {
                successful = true;
            }
        }

        if (successful) {
            localView.activity.sendBroadcast(new Intent(
                    "action_theme_install_update"));
        }
    }
}
