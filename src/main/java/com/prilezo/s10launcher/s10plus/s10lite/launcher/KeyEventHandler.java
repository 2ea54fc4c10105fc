package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.KeyEvent;
import android.view.View;

/** D-pad navigation between the drawer tabs and the content below them. */
final class KeyEventHandler {
    private KeyEventHandler() {
    }

    /** Moves focus left, right or down on a key press; true when the focus moved. */
    static boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View next = v.focusSearch(direction);
        return next != null && next != v && next.requestFocus(direction);
    }
}
