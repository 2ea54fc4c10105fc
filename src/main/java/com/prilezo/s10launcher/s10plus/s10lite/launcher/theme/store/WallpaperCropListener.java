/*
 * Sends the pager's current wallpaper file to the cropper activity as a file URI, started for a
 * result with request code 1.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

import java.io.File;

/**
 * Opens the cropper on the current page's wallpaper (request 1; its result is passed up).
 */
final class WallpaperCropListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    WallpaperCropListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An empty pager or an uncached file makes the click do nothing, so the cropper only ever
        // receives files already on disk.
        if (activity.pagerAdapter.getCount() == 0) {
            return;
        }
        String path = activity.pagerAdapter.getPath(activity.viewPager.getCurrentItem());
        if (ThemeDownloader.isCached(path)) {
            Intent crop = new Intent(activity, WallpaperCropperActivity.class);
            crop.setData(Uri.fromFile(new File(path)));
            activity.startActivityForResult(crop, 1);
        }
    }
}
