package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

/**
 * Shows the local wallpapers, page 1.
 */
final class WallpaperTabSecondListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    WallpaperTabSecondListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPage(1);
    }
}
