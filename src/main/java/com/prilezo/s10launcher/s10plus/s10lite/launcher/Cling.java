package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A teaching overlay over the home screen; it takes the touches until it is dismissed. */
public class Cling extends FrameLayout {
    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Takes the overlay off the screen. */
    void cleanup() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
