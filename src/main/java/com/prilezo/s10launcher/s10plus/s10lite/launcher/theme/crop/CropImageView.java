/*
 * Loads an image from a content uri, downsampled so its longer side is at most twice the screen's
 * longer side, and shows it fit-centred. crop is a rectangle in image pixels; updateCrop sets it
 * to the largest centred rectangle with the cropWidth:cropHeight aspect. Drags move crop without
 * resizing it, converting screen distances through the image matrix's scale. onDraw maps crop back
 * to view coordinates to draw the frame, and getCroppedBitmap cuts out that rectangle and scales
 * it to the crop size.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows an image with a crop frame of the crop size's aspect, as large as the image allows; the
 * frame is dragged to choose the part of the image that getCroppedBitmap returns at the crop size.
 */
public class CropImageView extends ImageView {
    private Bitmap source;
    private final Rect crop = new Rect();
    private int cropWidth;
    private int cropHeight;
    private float lastX;
    private float lastY;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(0xFFFFFFFF);
    }

    /** Shows the image at the uri, decoded at most twice the screen's size; the frame is centred. */
    public void loadImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            int limit = 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. An 8000 px side with a limit of
            // 3840 goes 1, then 2 (4000 is still too large), then 4 (2000 fits).
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            source = decode(uri, options);
        } catch (Exception e) {
            // If opening or decoding fails, there is no image, and updateCrop and onTouchEvent
            // then do nothing.
            source = null;
        }
        setImageBitmap(source);
        // The frame is measured in this image's pixels, so it is recomputed for each new image.
        // setCropSize also recomputes it, so either call order ends with a frame.
        updateCrop();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * A zero or negative size leaves the frame as it was, because updateCrop returns early.
     */
    public void setCropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        updateCrop();
    }

    private void updateCrop() {
        if (source == null || cropWidth <= 0 || cropHeight <= 0) {
            return;
        }
        // The smaller ratio keeps the frame inside the image. A 1000x800 image with a 200x100 crop
        // gives min(5, 8) = 5, so the frame is 1000x500 with top (800-500)/2 = 150.
        float scale = Math.min((float) source.getWidth() / cropWidth, (float) source.getHeight() / cropHeight);
        int width = (int) (cropWidth * scale);
        int height = (int) (cropHeight * scale);
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        crop.set(left, top, left + width, top + height);
        invalidate();
    }

    /** The framed part of the image at the crop size, or null without an image. */
    public Bitmap getCroppedBitmap() {
        return new BitmapCropper() {
            @Override
            public Bitmap obtainBitmap() {
                Bitmap part = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
                return Bitmap.createScaledBitmap(part, cropWidth, cropHeight, true);
            }
        }.cropBitmap(source, crop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = imageScale();
            // Finger movement in view pixels is divided by the matrix's x scale to get image
            // pixels; FIT_CENTER scales both axes by the same amount, so this scale also serves
            // for y.
            int dx = (int) ((event.getX() - lastX) / scale);
            int dy = (int) ((event.getY() - lastY) / scale);
            // Clamps dx between -left and width-right so the frame stays inside the image; with
            // left at 0, a leftward drag gives dx = 0.
            dx = Math.max(-crop.left, Math.min(dx, source.getWidth() - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, source.getHeight() - crop.bottom));
            crop.offset(dx, dy);
            invalidate();
        }
        // The position is recorded on every event, including the first touch, so the first move is
        // measured from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private float imageScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // Entry 0 is the matrix's x scale; a non-positive value falls back to 1 so that the
        // divisions in onTouchEvent never divide by zero.
        return values[0] > 0 ? values[0] : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null && !crop.isEmpty()) {
            RectF frame = new RectF(crop);
            // The image matrix maps image pixels into the drawable's area, and the padding offset
            // then moves the frame into view coordinates.
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
