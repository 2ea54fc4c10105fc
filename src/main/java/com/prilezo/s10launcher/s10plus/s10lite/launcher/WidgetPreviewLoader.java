/*
 * getPreview draws a provider's preview image, or its icon when it has none, scaled to fit and
 * centered in a new ARGB bitmap of the size setPreviewSize stored. The bitmap is always created,
 * so a widget with neither image still gets a transparent bitmap.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Draws the widgets' previews (or, with none, their icons) fitted into the widget panel's preview size. */
final class WidgetPreviewLoader {
    private final Context context;
    private int previewWidth = 1;
    private int previewHeight = 1;

    WidgetPreviewLoader(Context context) {
        this.context = context;
    }

    /** The size of the previews to come, kept within a cell of the spacing layout once it is measured. */
    void setPreviewSize(int width, int height, WidgetPageLayout spacingLayout) {
        // A cell size of 0 means the layout is not measured yet, so the requested size is used as
        // given; each side stays at least 1 pixel.
        previewWidth = Math.max(1, spacingLayout.getCellWidth() > 0 ? Math.min(width, spacingLayout.getCellWidth()) : width);
        previewHeight = Math.max(1, spacingLayout.getCellHeight() > 0 ? Math.min(height, spacingLayout.getCellHeight()) : height);
    }

    Bitmap getPreview(PendingWidgetInfo info, int maxWidth, int maxHeight) {
        int width = Math.max(1, Math.min(maxWidth, previewWidth));
        int height = Math.max(1, Math.min(maxHeight, previewHeight));
        Drawable d = info.providerInfo.loadPreviewImage(context, 0);
        if (d == null) {
            d = info.providerInfo.loadIcon(context, 0);
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (d != null) {
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : width;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : height;
            // The smaller ratio keeps the aspect: a 200x100 image in 100x100 scales by 0.5 to
            // 100x50, placed from y 25 to 75.
            float scale = Math.min(width / (float) w, height / (float) h);
            int dw = Math.round(w * scale);
            int dh = Math.round(h * scale);
            d.setBounds((width - dw) / 2, (height - dh) / 2, (width + dw) / 2, (height + dh) / 2);
            d.draw(new Canvas(b));
        }
        return b;
    }
}
