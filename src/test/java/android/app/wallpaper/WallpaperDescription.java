package android.app.wallpaper;

import android.util.SparseArray;

/**
 * Test support: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * method signatures, so WallpaperManager cannot load on SDK 35 without it. Not used on SDK 35.
 */
public final class WallpaperDescription {
    public SparseArray<Object> getCropHints() {
        return new SparseArray<>();
    }
}
