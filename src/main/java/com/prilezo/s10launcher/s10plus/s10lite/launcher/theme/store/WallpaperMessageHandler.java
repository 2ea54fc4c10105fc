/*
 * Handler for the wallpaper cropper activity. Message 1001, which WallpaperApplyTask sends when
 * applying fails, hides the waiting view and shows a short failure toast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;

final class WallpaperMessageHandler extends Handler {
    /**
     * 壁纸调整Activity
     */
    final WallpaperCropperActivity activity;

    /**
     * 构造函数．
     * 
     * @param activity 壁纸调整Activity
     */
    WallpaperMessageHandler(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1001) {
            activity.findViewById(R.id.watting).setVisibility(View.INVISIBLE);
            Toast.makeText(activity.getApplicationContext(), R.string.error_set_wallpaper_fail,
                    Toast.LENGTH_SHORT).show();
        }
        // Other message codes go to the base Handler, whose handleMessage does nothing.
        super.handleMessage(msg);
    }

}
