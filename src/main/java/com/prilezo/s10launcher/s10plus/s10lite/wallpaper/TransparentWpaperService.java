/*
 * Wallpaper service that holds one Camera shared by the engines it creates. openCamera opens the
 * camera on first use, and releaseCamera frees it and clears the field so the next openCamera call
 * reopens it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

public class TransparentWpaperService extends WallpaperService {
    private Camera camera;

    /**
     * Does nothing when no camera is held, so repeated calls release the camera at most once.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    // Opens the camera lazily on first use
    final Camera openCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public void onCreate() {
        super.onCreate();
    }

    public Engine onCreateEngine() {
        return new CameraPreviewEngine(this);
    }

    public void onDestroy() {
        try {
            // Like the engine's checks, this goes through openCamera, so a camera may be opened
            // here just to be stopped and released.
            if (openCamera() != null) {
                openCamera().stopPreview();
                releaseCamera();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
