package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the pinch out. */
final class PinchOutGestureClickListener extends GestureClickListener {

    PinchOutGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
