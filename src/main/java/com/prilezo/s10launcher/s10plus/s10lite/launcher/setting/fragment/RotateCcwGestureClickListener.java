package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the two-finger counter-clockwise turn. */
final class RotateCcwGestureClickListener extends GestureClickListener {

    RotateCcwGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
