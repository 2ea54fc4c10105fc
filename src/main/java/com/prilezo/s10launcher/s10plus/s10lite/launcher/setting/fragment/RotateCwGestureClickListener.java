package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the two-finger clockwise turn. */
final class RotateCwGestureClickListener extends GestureClickListener {

    RotateCwGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
