package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener2 extends GestureClickListener {

    GestureClickListener2(GesturePreFragment fragment) {
        super(fragment);
    }
}
