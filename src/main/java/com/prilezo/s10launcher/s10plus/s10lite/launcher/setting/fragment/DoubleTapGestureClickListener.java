package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the double tap on the desktop. */
final class DoubleTapGestureClickListener extends GestureClickListener {

    DoubleTapGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
