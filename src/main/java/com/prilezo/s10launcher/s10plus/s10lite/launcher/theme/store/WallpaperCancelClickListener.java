/*
 * Click handler for the cropper's cancel button. It finishes the activity without calling
 * setResult, so the caller gets whatever result was set before, by default RESULT_CANCELED.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperCancelClickListener implements View.OnClickListener {
    /**
     * 壁纸调整Activity
     */
    final WallpaperCropperActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 壁纸调整Activity
     */
    WallpaperCancelClickListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
