package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

/**
 * A tap on the waiting overlay tries the online wallpaper's download again.
 */
final class WallpaperRefreshListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    WallpaperRefreshListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fromData && !activity.wallpaperData.loaded) {
            activity.pagerAdapter.load();
        }
    }
}
