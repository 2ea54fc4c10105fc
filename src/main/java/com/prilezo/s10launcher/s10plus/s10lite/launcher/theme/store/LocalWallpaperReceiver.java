/*
 * Receiver that reloads the local wallpaper view when it fires. It takes a fresh file-name list
 * from ThemeDownloader, redraws the adapter, unregisters the view's installReceiver from the
 * activity, then calls onWallpapersReloaded.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

final class LocalWallpaperReceiver extends BroadcastReceiver {
    /**
     * 本地壁纸View
     */
    final WallpaperLocalView view;

    /**
     * 构造函数
     * @param view 本地壁纸View
     */
    LocalWallpaperReceiver(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        view.fileNames = ThemeDownloader.listFileNames();
        // The redraw is requested only after fileNames has been replaced, so the adapter is
        // notified once the new list is in place.
        view.adapter.notifyDataSetChanged();
        view.activity.unregisterReceiver(view.installReceiver);

        WallpaperLocalView.onWallpapersReloaded(view);
    }
}
