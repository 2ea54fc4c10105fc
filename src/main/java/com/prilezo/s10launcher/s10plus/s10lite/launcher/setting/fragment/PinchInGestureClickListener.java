package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the pinch in. */
final class PinchInGestureClickListener extends GestureClickListener {

    PinchInGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
