/*
 * Fetches the online wallpaper list on a worker thread, stores it through ThemeDownloader and then
 * tells the wallpaper tab on the UI thread. The JSON saved here is what
 * ThemeDownloader.loadWallpaperListJson returns afterwards, and the tab hears of a new list only
 * through onWallpaperListLoaded. loadBitmap reads an http(s), file or content uri fully into
 * memory, then decodes it twice: once for bounds, then at a reduced sample size.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.WallpaperTabActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The online wallpapers: their list, fetched from the store's server (ThemeConfigService's
 * address), and their thumbnails.
 */
public final class WpaperConfigService {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private WpaperConfigService() {
    }

    /**
     * Measures the screen for the wallpaper grid, then fetches the list off the main thread; once
     * kept, the wallpaper tab shows it.
     */
    public static void start(final Activity activity) {
        // Runs on the caller's thread, before the worker thread starts.
        ThemeConfig.measure(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = ThemeDownloader.readText(
                            ThemeDownloader.open(ThemeConfigService.getServerUrl() + "/wallpapers"));
                    ThemeDownloader.saveWallpaperListJson(activity, json);
                } catch (Exception e) {
                    // Any failure (network, timeout or write) ends the thread silently. The
                    // earlier stored list stays, and the tab gets no callback.
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while the download ran, so the callback
                        // is skipped then. Other activity types still serve as context for
                        // measuring and saving, but are not notified.
                        if (!activity.isFinishing() && activity instanceof WallpaperTabActivity) {
                            ((WallpaperTabActivity) activity).onWallpaperListLoaded();
                        }
                    }
                });
            }
        }).start();
    }

    /** A thumbnail of the image at the uri (http(s), file or content), or null. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        InputStream in = null;
        try {
            String scheme = uri.getScheme();
            in = "http".equals(scheme) || "https".equals(scheme) ? ThemeDownloader.open(uri.toString())
                    : context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copy(in, out);
            // The bytes are buffered because a stream can be read only once, and the image is
            // decoded twice.
            byte[] bytes = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight in options
            // and allocates no pixels.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // BitmapFactory divides each dimension by inSampleSize. For example, a value of 4 on a
            // 4000x3000 source gives about 1000x750.
            options.inSampleSize = BitmapUtils.computeSampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            // Null covers I/O and uri errors. decodeByteArray also returns null by itself for
            // bytes that are not an image.
            return null;
        } finally {
            // Runs whether decoding worked or not; in is still null when opening the stream threw.
            StreamUtils.closeQuietly(in);
        }
    }
}
