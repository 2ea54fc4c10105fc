/*
 * Draws the crop rectangle of a source bitmap into a new bitmap with the source's config, then
 * returns the bitmap supplied by the subclass's obtainBitmap. A null or recycled source gives
 * null.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class BitmapCropper {
	public abstract Bitmap obtainBitmap();

	public final Bitmap cropBitmap(Bitmap previousBitmap, Rect mCrop) {
		Bitmap bitmap = null;
		if (previousBitmap != null && !previousBitmap.isRecycled()) {
			Bitmap.Config config = previousBitmap.getConfig();
			Bitmap cropped = Bitmap.createBitmap(mCrop.width(), mCrop.height(), config);
			Canvas canvas = new Canvas(cropped);
			canvas.drawBitmap(previousBitmap, -mCrop.left, -mCrop.top, null);
			bitmap = obtainBitmap();
			cropped.recycle();
		}
		return bitmap;
	}
}
