/*
 * Click handler that reloads the crop view from the activity's imageUri, calling
 * cropView.loadImage on each click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperPreviewClickListener implements View.OnClickListener {
    /**
     * 壁纸调整Activity
     */
    final WallpaperCropperActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 壁纸调整Activity
     */
    WallpaperPreviewClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cropView.loadImage(activity.imageUri);
    }

}
