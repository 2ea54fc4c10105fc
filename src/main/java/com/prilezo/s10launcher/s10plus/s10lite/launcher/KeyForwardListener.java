/*
 * Key listener that passes every key event for its view to KeyEventHandler.handleKeyEvent and
 * returns that result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.KeyEvent;
import android.view.View;

final class KeyForwardListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return KeyEventHandler.handleKeyEvent(v, keyCode, event);
    }
}
