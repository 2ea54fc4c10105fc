/*
 * Runnable that sets the cropped image as the system wallpaper from the worker thread started by
 * WallpaperApplyClickListener. It reads the crop and suggests wallpaper dimensions for the checked
 * type. It then prepares and sets the bitmap, reloads the cropper's wallpaper, and finishes the
 * activity with an order=finish result. Any exception sends message 1001 to the activity's handler
 * instead; WallpaperMessageHandler handles 1001 by hiding the waiting view and showing a toast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfig;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.WallpaperUtils;

import java.io.IOException;

final class WallpaperApplyTask implements Runnable {
    /**
     * 应用壁纸的点击监听器
     */
    final WallpaperApplyClickListener owner;

    /**
     * 构造函数．
     * 
     * @param owner 应用壁纸的点击监听器
     */
    WallpaperApplyTask(WallpaperApplyClickListener owner) {
        this.owner = owner;
    }

    /**
     * 设置壁纸到系统中．
     */
    @Override
    public final void run() {
        try {
            Bitmap bitmap = owner.activity.cropView.getCroppedBitmap();
            // Scroll type asks for twice the screen width by one screen height, the same crop size
            // WallpaperTypeListener sets for that button. For example, a 1080x2340 screen gives
            // 2160x2340. Static type asks for exactly one screen.
            switch (owner.activity.typeGroup.getCheckedRadioButtonId()) {
                case R.id.scroll_type:
                    owner.activity.wallpaperManager.suggestDesiredDimensions(2 * ThemeConfig.screenWidth,
                            ThemeConfig.screenHeight);
                    WallpaperUtils.applyDimensions(owner.activity.getApplicationContext(), new PointF(
                            2 * ThemeConfig.screenWidth, ThemeConfig.screenHeight));
                    break;
                case R.id.static_type:
                    owner.activity.wallpaperManager.suggestDesiredDimensions(ThemeConfig.screenWidth,
                            ThemeConfig.screenHeight);
                    WallpaperUtils.applyDimensions(owner.activity.getApplicationContext(), new PointF(
                            ThemeConfig.screenWidth, ThemeConfig.screenHeight));
                    break;
                default:
                    // With no button checked (-1), no dimensions are suggested and the bitmap is
                    // still prepared and set.
                    break;
            }
            bitmap = BitmapUtils.prepare(bitmap);
            owner.activity.wallpaperManager.setBitmap(bitmap);

            WallpaperCropperActivity.loadWallpaper(owner.activity,
                    owner.activity.wallpaperPath, false);
            Intent finishIntent = new Intent();
            finishIntent.putExtra("order", "finish");
            // setResult must come before finish for the extra to reach the caller.
            owner.activity.setResult(Activity.RESULT_OK, finishIntent);
            owner.activity.finish();
        } catch (IOException e) {
            e.printStackTrace();
            // The failure is reported only when the activity has a handler; otherwise it is
            // dropped silently.
            if (owner.activity.handler != null) {
                owner.activity.handler.sendEmptyMessage(1001);
            }
        } catch (Exception e) {
            // 通知界面设置壁纸失败
            if (owner.activity.handler != null) {
                owner.activity.handler.sendEmptyMessage(1001);
            }
        }
        // This sits after both catch blocks, so the event is logged whether or not the wallpaper
        // was set.
        AnalyticsLogger.logEvent(owner.activity.getApplicationContext(), "KKPlay", "cropWallpaper");
    }
}
