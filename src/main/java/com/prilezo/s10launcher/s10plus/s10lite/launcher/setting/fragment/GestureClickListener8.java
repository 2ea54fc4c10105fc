package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener8 extends GestureClickListener {

    GestureClickListener8(GesturePreFragment fragment) {
        super(fragment);
    }
}
