/*
 * Supplies the wallpaper pager's pages in two modes chosen by activity.fromData. In one, each
 * local file gets a page; in the other, a single online wallpaper is downloaded from its URL to
 * its path before display. Pages are plain ImageViews that serve as their own keys. load and the
 * worker thread it starts call each other through the UI thread, and the online page is kept in a
 * field so the image can be drawn when the download ends.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;

import java.io.File;

/**
 * The pages of the wallpaper pager: each local wallpaper, or the one online wallpaper, which is
 * downloaded into the local wallpapers first.
 */
final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;
    private ImageView onlinePage;

    WallpaperPagerAdapter(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    /** The file shown at the position. */
    String getPath(int position) {
        // In online mode the position is ignored, because there is only one page.
        return activity.fromData ? activity.wallpaperData.path : activity.fileNames.get(position);
    }

    @Override
    public int getCount() {
        if (activity.fromData) {
            return 1;
        }
        // A null list counts as zero pages.
        return activity.fileNames != null ? activity.fileNames.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(page);
        if (activity.fromData) {
            // Kept so that load, which may finish later, knows which page to draw into.
            onlinePage = page;
            load();
        } else {
            show(page, getPath(position));
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Shows the online wallpaper, downloading it first when it is not here yet. */
    void load() {
        if (ThemeDownloader.isCached(activity.wallpaperData.path)) {
            // loaded becomes true here once the file is on disk. A failed download never reaches
            // this line, so the refresh listener can retry.
            activity.wallpaperData.loaded = true;
            activity.showLoading(false);
            show(onlinePage, activity.wallpaperData.path);
            return;
        }
        activity.showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = ThemeDownloader.download(activity.wallpaperData.url,
                        new File(activity.wallpaperData.path));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            // On success load runs again, now finds the file cached and shows it.
                            // On failure loaded stays false.
                            load();
                        } else {
                            activity.showNetworkUnavailable();
                        }
                    }
                });
            }
        }).start();
    }

    private static void show(ImageView page, String path) {
        // Decoded at a requested size of 540 by 960. A null bitmap leaves the page empty.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 540, 960);
        if (bitmap != null) {
            page.setImageBitmap(bitmap);
        }
    }
}
