/*
 * Live wallpaper engine that draws the camera preview on the wallpaper surface, using the one
 * Camera held by its TransparentWpaperService. When the engine becomes visible, or when its
 * surface or offsets change, it attaches that camera to the engine's SurfaceHolder with a
 * 90-degree display orientation and starts the preview. When it is hidden or destroyed, it stops
 * the preview and releases the camera. Because openCamera opens a camera whenever none is held,
 * the next visible callback reopens the camera after a release. Every camera call sits in a try
 * block that catches Exception.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

final class CameraPreviewEngine extends WallpaperService.Engine {

    final TransparentWpaperService service;

    CameraPreviewEngine(TransparentWpaperService transparentwpaperservice) {
        transparentwpaperservice.super();
        // Engine is an inner class of WallpaperService, so the outer service instance must be
        // given to the superclass constructor.
        service = transparentwpaperservice;
    }

    public final void onCreate(SurfaceHolder surfaceholder) {
        super.onCreate(surfaceholder);
    }

    public final void onDestroy() {
        try {
            // The check itself goes through openCamera, so if no camera is held, one is opened
            // here before it is stopped and released.
            if (service.openCamera() != null) {
                service.openCamera().stopPreview();
                service.releaseCamera();
            }
        } catch (Exception exception) {
        }
        super.onDestroy();
    }

    /**
     * Runs on every wallpaper offset change, such as home screen scrolling, and each time
     * reattaches the surface and restarts the preview.
     */
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
            float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        try {
            if (service.openCamera() != null) {
                // Rotates the preview 90 degrees clockwise, the same value used in
                // onSurfaceCreated and onVisibilityChanged.
                service.openCamera().setDisplayOrientation(90);
                service.openCamera().setPreviewDisplay(getSurfaceHolder());
            }
            if (service.openCamera() != null) {
                service.openCamera().startPreview();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void onSurfaceChanged(SurfaceHolder surfaceholder, int format, int width,
            int height) {
        try {
            if (service.openCamera() != null) {
                service.openCamera().startPreview();
            }
        } catch (Exception exception) {
        }
        super.onSurfaceChanged(surfaceholder, format, width, height);
    }

    public final void onSurfaceCreated(SurfaceHolder surfaceholder) {
        try {
            // There is no null check here: if openCamera returns null, the NullPointerException is
            // caught and the surface gets no preview.
            service.openCamera().setDisplayOrientation(90);
            service.openCamera().setPreviewDisplay(surfaceholder);
        } catch (Exception exception) {
        }
        super.onSurfaceCreated(surfaceholder);
    }

    public final void onSurfaceDestroyed(SurfaceHolder surfaceholder) {
        try {
            if (service.openCamera() != null) {
                service.openCamera().stopPreview();
                service.releaseCamera();
            }
        } catch (Exception exception) {
            super.onSurfaceDestroyed(surfaceholder);
        }
    }

    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            try {
                service.openCamera().setDisplayOrientation(90);
                service.openCamera().setPreviewDisplay(getSurfaceHolder());
                if (service.openCamera() != null) {
                    service.openCamera().startPreview();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                // Releasing on hide clears the service's camera field, so the next visible call
                // opens a new camera through openCamera.
                if (service.openCamera() != null) {
                    service.openCamera().stopPreview();
                    service.releaseCamera();
                }
            } catch (Exception exception1) {
            }
        }
    }
}
