/*
 * Sets the device wallpaper from an image file off the UI thread. It loads the bitmap, scales it
 * to the wallpaper size taken from the window manager, sets it and suggests those dimensions, then
 * tells the installed view the theme is applied.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.WallpaperUtils;

final class ThemeWallpaperTask extends AsyncTask
{
    final ThemeInstalledView installedView;

    ThemeWallpaperTask(ThemeInstalledView view)
    {
        installedView = view;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // execute must be given a String[] as its argument array, because the whole array is cast;
        // only the first path is used.
        String as[] = (String[])aobj;
        Bitmap bitmap = BitmapUtils.loadBitmap(as[0]);
        PointF pointf = WallpaperUtils.getWallpaperSize((WindowManager)installedView.context.getSystemService(Context.WINDOW_SERVICE));
        Bitmap bitmap1 = WallpaperUtils.scaleToSize(bitmap, pointf);
        WallpaperUtils.setWallpaper(installedView.context, bitmap1, pointf);
        WallpaperUtils.suggestDimensions(installedView.context, pointf);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        installedView.onThemeApplied();
        super.onPostExecute(obj);
    }
}
