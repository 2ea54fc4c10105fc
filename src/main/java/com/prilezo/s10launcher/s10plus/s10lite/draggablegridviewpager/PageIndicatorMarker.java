/*
 * One page dot whose active image is either dimmed to half opacity or shown at full opacity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;

public class PageIndicatorMarker extends FrameLayout {
    private ImageView activeImage;

    public PageIndicatorMarker(Context context) {
        super(context);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void dim() {
        // activeImage is only found in onFinishInflate, so before then, or if the layout has no
        // such view, dim and highlight do nothing.
        if (activeImage != null) {
            activeImage.setAlpha(0.5f);
        }
    }

    public final void highlight() {
        if (activeImage != null) {
            activeImage.setAlpha(1f);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        activeImage = (ImageView) findViewById(R.id.active);
    }
}
