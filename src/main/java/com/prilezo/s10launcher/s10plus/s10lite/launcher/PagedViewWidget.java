/*
 * Shows one widget panel entry, a preview image above a label giving the title and span. The two
 * child views are found in onFinishInflate, so applyFromWidgetInfo, getPreviewSize and
 * applyPreview work only on a view inflated from a layout that contains those ids.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/** A widget of the widget panel: its preview above its name and span. */
public class PagedViewWidget extends LinearLayout {
    private ImageView preview;
    private TextView name;

    public PagedViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        preview = (ImageView) findViewById(R.id.widget_preview);
        name = (TextView) findViewById(R.id.widget_name);
    }

    void applyFromWidgetInfo(PendingWidgetInfo info) {
        // The tag keeps the info so code that holds only the view can reach the widget it shows.
        name.setText(getContext().getString(R.string.widget_name_dims, info.title, info.spanX, info.spanY));
        setTag(info);
    }

    /** The room for the preview, inside the preview's padding. */
    int[] getPreviewSize() {
        // Before the preview has been laid out its width and height are 0, so the result is
        // negative by the padding.
        return new int[]{preview.getWidth() - preview.getPaddingLeft() - preview.getPaddingRight(),
                preview.getHeight() - preview.getPaddingTop() - preview.getPaddingBottom()};
    }

    void applyPreview(Bitmap bitmap) {
        preview.setImageBitmap(bitmap);
    }
}
