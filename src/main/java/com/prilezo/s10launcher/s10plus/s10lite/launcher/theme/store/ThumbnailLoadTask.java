/*
 * Background task that decodes one wallpaper thumbnail from a URI string with
 * WpaperConfigService.loadBitmap and the adapter's context. On the UI thread it puts the result
 * into a target ImageView. The target is held weakly and can be reset to null, so a recycled view
 * stops getting a stale result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.WpaperConfigService;

import java.lang.ref.WeakReference;

public final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * 适配器
     */
    final WallpaperAdapter adapter;

    /**
     * 图片引用
     */
    private WeakReference<ImageView> imageRef;

    /**
     * 构造函数
     * 
     * @param adapter 适配器
     */
    public ThumbnailLoadTask(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置目标图片
     * 
     * @param image 目标图片
     */
    public final void setTarget(ImageView image) {
        if (image == null) {
            this.imageRef = null;
        } else {
            this.imageRef = new WeakReference<ImageView>(image);
        }
    }

    @Override
    protected final Bitmap doInBackground(String... params) {
        return WpaperConfigService.loadBitmap(adapter.context, Uri.parse(params[0]));
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        // The result is skipped when the target was cleared or collected. A null result is still
        // set, which blanks the image.
        if (imageRef != null && imageRef.get() != null) {
            imageRef.get().setImageBitmap(result);
        }
    }

}
