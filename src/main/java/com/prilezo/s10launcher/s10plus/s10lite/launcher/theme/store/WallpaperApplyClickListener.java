/*
 * Click handler for the cropper's apply button. It shows the waiting view, then runs
 * WallpaperApplyTask on a new thread, so cropping and setting the wallpaper happen off the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

import com.prilezo.s10launcher.s10plus.R;

final class WallpaperApplyClickListener implements View.OnClickListener {
    /**
     * 壁纸调整Activity
     */
    final WallpaperCropperActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 壁纸调整Activity
     */
    WallpaperApplyClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.watting).setVisibility(View.VISIBLE);
        new Thread(new WallpaperApplyTask(this)).start();
    }
}
