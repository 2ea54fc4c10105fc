package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the two-finger swipe down. */
final class TwoFingersDownGestureClickListener extends GestureClickListener {

    TwoFingersDownGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
