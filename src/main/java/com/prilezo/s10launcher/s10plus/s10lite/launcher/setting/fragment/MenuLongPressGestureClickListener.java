package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for the row of the long press on the menu button. */
final class MenuLongPressGestureClickListener extends GestureClickListener {

    MenuLongPressGestureClickListener(GesturePreFragment fragment) {
        super(fragment);
    }
}
