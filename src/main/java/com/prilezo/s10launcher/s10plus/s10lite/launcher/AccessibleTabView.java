/*
 * Tab label whose key-down and key-up events go first to KeyEventHandler.handleKeyEvent; the
 * normal TextView handling runs only when that returns false.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class AccessibleTabView extends TextView {
    public AccessibleTabView(Context context) {
        super(context);
    }

    public AccessibleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccessibleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return KeyEventHandler.handleKeyEvent(this, i, keyEvent) || super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent event) {
        // Key-up passes through the same handler as key-down, so the handler gets both halves of a
        // press.
        return KeyEventHandler.handleKeyEvent(this, i, event) || super.onKeyUp(i, event);
    }
}
