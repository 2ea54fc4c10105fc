/*
 * Closes the wallpaper pager on click by finishing its activity, with no result set here and no
 * check of the current page.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

/**
 * Closes the pager.
 */
final class WallpaperCloseListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    WallpaperCloseListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
