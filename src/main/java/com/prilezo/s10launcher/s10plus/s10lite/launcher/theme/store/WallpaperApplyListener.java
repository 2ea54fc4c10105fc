/*
 * Applies the pager's current wallpaper. It returns early when the pager is empty or the file is
 * not cached. Otherwise it shows the loading overlay, then decodes, scales and sets the wallpaper
 * on a worker thread. Last, it finishes the pager from the UI thread with a result that tells the
 * caller to finish as well.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.WindowManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.WallpaperUtils;

/**
 * Sets the wallpaper of the current page, scaled to the screen, off the main thread; then the
 * pager finishes with "order"="finish" so the store closes too.
 */
final class WallpaperApplyListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    WallpaperApplyListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no pages, the current item has no path to map to.
        if (activity.pagerAdapter.getCount() == 0) {
            return;
        }
        final String path = activity.pagerAdapter.getPath(activity.viewPager.getCurrentItem());
        if (!ThemeDownloader.isCached(path)) {
            return;
        }
        // The overlay is never hidden afterwards, because the activity finishes instead.
        activity.showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is read once and used both for scaling and for the dimension hint, so
                // the two match.
                PointF size = WallpaperUtils.getWallpaperSize((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
                WallpaperUtils.setWallpaper(activity, WallpaperUtils.scaleToSize(BitmapUtils.loadBitmap(path), size), size);
                WallpaperUtils.suggestDimensions(activity, size);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setResult must come before finish for the caller to receive the result.
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("order", "finish"));
                        activity.finish();
                    }
                });
            }
        }).start();
    }
}
