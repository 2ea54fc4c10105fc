/*
 * Radio-group listener that sets the cropper's crop size from the chosen wallpaper type. Static
 * uses one screen, and scroll uses two screen widths by the screen height. These match the
 * dimensions WallpaperApplyTask suggests to the system.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.widget.RadioGroup;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfig;

final class WallpaperTypeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 壁纸调整Activity
     */
    final WallpaperCropperActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 壁纸调整Activity
     */
    WallpaperTypeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean inited = true;
        // If the screen size is not known yet, ThemeConfig.measure is tried once. If the size
        // still reads zero or less, the crop size is left unchanged.
        if (ThemeConfig.screenWidth <= 0 || ThemeConfig.screenHeight <= 0) {
            ThemeConfig.measure(activity);
            if (ThemeConfig.screenWidth <= 0 || ThemeConfig.screenHeight <= 0) {
                inited = false;
            }
        }
        if (inited) {
            if (checkedId == R.id.static_type) {
                activity.cropView.setCropSize(ThemeConfig.screenWidth, ThemeConfig.screenHeight);
            } else if (checkedId == R.id.scroll_type) {
                activity.cropView.setCropSize(2 * ThemeConfig.screenWidth, ThemeConfig.screenHeight);
            }
        }
    }
}
