/*
 * A click listener that switches the wallpaper tab activity to its local page by passing page
 * index 1 to selectPage.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

/**
 * Shows the local wallpapers, page 1.
 */
final class LocalWallpaperTabListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    LocalWallpaperTabListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPage(1);
    }
}
