// Stand-in for an image loading library, which no registry serves under this name. with(context)
// starts a request; load takes a file path or a file, content or http(s) URL, loadResource a
// drawable id. into(view) shows the placeholder, loads the image on a background thread and puts it
// into the view on the main thread, unless the view has been given another request meanwhile.
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The request each view waits for. */
    private static final Map<ImageView, ImageLoader> PENDING = new WeakHashMap<ImageView, ImageLoader>();

    private final Context context;
    private String source;
    private int resourceId;
    private int placeholderId;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String source) {
        this.source = source;
        return this;
    }

    public ImageLoader loadResource(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageLoader placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        synchronized (PENDING) {
            PENDING.put(view, this);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable image = loadImage();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (PENDING.get(view) != ImageLoader.this) {
                                return;
                            }
                            PENDING.remove(view);
                        }
                        if (image != null) {
                            view.setImageDrawable(image);
                        }
                    }
                });
            }
        });
    }

    /** The image, or null when there is none or it cannot be read. */
    Drawable loadImage() {
        try {
            if (source == null) {
                return resourceId == 0 ? null : context.getDrawable(resourceId);
            }
            Bitmap bitmap;
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                try {
                    bitmap = decode(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
            } else if (scheme == null) {
                bitmap = BitmapFactory.decodeFile(source);
            } else {
                bitmap = decode(context.getContentResolver().openInputStream(uri));
            }
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            Log.w("ImageLoader", "cannot load " + (source != null ? source : "resource " + resourceId), e);
            return null;
        }
    }

    private static Bitmap decode(InputStream in) throws Exception {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
