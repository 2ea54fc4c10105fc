package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the swipe up. */
final class SwipeUpGestureClickListener extends GestureClickListener {

    SwipeUpGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
