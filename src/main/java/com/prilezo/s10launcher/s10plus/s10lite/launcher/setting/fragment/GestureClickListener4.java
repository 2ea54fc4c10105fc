package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener4 extends GestureClickListener {

    GestureClickListener4(GesturePreFragment fragment) {
        super(fragment);
    }
}
