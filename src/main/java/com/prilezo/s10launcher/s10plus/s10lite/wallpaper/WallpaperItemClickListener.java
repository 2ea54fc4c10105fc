/*
 * Click handler for the wallpaper grid. Positions 0 to 3 apply the wallpaper through
 * AppUtils.applyWallpaper, passing this package's name, and then close the chooser. Any other
 * position returns and leaves the chooser open.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {

    final LauncherLiveWallpaper wallpaper;

    WallpaperItemClickListener(LauncherLiveWallpaper launcherlivewallpaper) {
        super();
        wallpaper = launcherlivewallpaper;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // All four handled positions pass the same string, so the position clicked does not change
        // what is applied.
        switch (position) {
            default:
                return;

            case 0:
            case 1:
            case 2:
            case 3:
                AppUtils.applyWallpaper(wallpaper, "com.prilezo.s10launcher.s10plus.s10lite.wallpaper");
                break;
        }
        wallpaper.finish();
    }
}
