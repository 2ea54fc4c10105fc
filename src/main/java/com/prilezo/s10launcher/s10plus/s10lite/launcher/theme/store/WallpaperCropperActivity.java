package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioGroup;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.crop.CropImageView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the image given as the intent's data to a static (one screen) or scrolling (two screens
 * wide) wallpaper and sets it. An image from outside the local wallpapers is then kept among them.
 */
public class WallpaperCropperActivity extends Activity {
    CropImageView cropView;
    Uri imageUri;
    RadioGroup typeGroup;
    WallpaperManager wallpaperManager;
    /** The image's file, or null when it is not a file. */
    String wallpaperPath;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper_activity);
        imageUri = getIntent().getData();
        wallpaperPath = imageUri != null && "file".equals(imageUri.getScheme()) ? imageUri.getPath() : null;
        wallpaperManager = WallpaperManager.getInstance(this);
        handler = new WallpaperMessageHandler(this);
        cropView = (CropImageView) findViewById(R.id.crop_view);
        cropView.loadImage(imageUri);
        typeGroup = (RadioGroup) findViewById(R.id.type_group);
        typeGroup.setOnCheckedChangeListener(new WallpaperTypeListener(this));
        typeGroup.check(R.id.static_type);
        findViewById(R.id.apply).setOnClickListener(new WallpaperApplyClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new WallpaperCancelClickListener(this));
        findViewById(R.id.preview).setOnClickListener(new WallpaperPreviewClickListener(this));
    }

    /**
     * Copies the image into the local wallpapers under its file name (with ".jpg") and writes its
     * preview; deleteSource removes the source file afterwards. Returns whether it was imported.
     */
    public static boolean importWallpaper(Context context, Uri uri, boolean deleteSource) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            return false;
        }
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        ThemeDownloader.prepareCache();
        File target = new File(ThemeDownloader.cacheDir + name + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            ThemeDownloader.write(in, target);
            Bitmap preview = BitmapUtils.decodeSampledBitmap(target.getPath(), 240, 240);
            if (preview == null) {
                target.delete();
                return false;
            }
            ImageStorage.saveBitmap(preview, ThemeDownloader.cacheDir + "preview/" + name + ".png");
        } catch (IOException e) {
            return false;
        }
        if (deleteSource && "file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        }
        return true;
    }

    /** The wallpaper just set: an image from outside the local wallpapers is imported. */
    static boolean loadWallpaper(Context context, String path, boolean deleteSource) {
        if (path == null || path.startsWith(ThemeDownloader.cacheDir)) {
            return false;
        }
        return importWallpaper(context, Uri.fromFile(new File(path)), deleteSource);
    }
}
