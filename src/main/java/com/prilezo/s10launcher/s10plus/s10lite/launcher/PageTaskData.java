package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** A widget panel page's preview load: its widgets, the previews drawn for them and the steps to run. */
final class PageTaskData {
    final int page;
    final ArrayList items;
    final ArrayList<Bitmap> generatedImages = new ArrayList<>();
    final int maxImageWidth;
    final int maxImageHeight;
    final TaskCallback doInBackground;
    final TaskCallback postExecute;
    final WidgetPreviewLoader previewLoader;

    PageTaskData(int page, ArrayList items, int maxImageWidth, int maxImageHeight, TaskCallback doInBackground,
                 TaskCallback postExecute, WidgetPreviewLoader previewLoader) {
        this.page = page;
        this.items = items;
        this.maxImageWidth = maxImageWidth;
        this.maxImageHeight = maxImageHeight;
        this.doInBackground = doInBackground;
        this.postExecute = postExecute;
        this.previewLoader = previewLoader;
    }

    /** Drops the previews; those of a cancelled load are shown nowhere and are freed. */
    void cleanUp(boolean cancelled) {
        if (cancelled) {
            for (Bitmap b : generatedImages) {
                b.recycle();
            }
        }
        generatedImages.clear();
    }
}
