/*
 * A click listener that switches the wallpaper tab activity to its online page by passing page
 * index 0 to selectPage.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

/**
 * Shows the online wallpapers, page 0.
 */
final class OnlineWallpaperTabListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    OnlineWallpaperTabListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPage(0);
    }
}
