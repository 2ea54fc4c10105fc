package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the two-finger swipe up. */
final class TwoFingersUpGestureClickListener extends GestureClickListener {

    TwoFingersUpGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
