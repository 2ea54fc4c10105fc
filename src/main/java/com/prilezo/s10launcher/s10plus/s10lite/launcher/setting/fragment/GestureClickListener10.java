package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener10 extends GestureClickListener {

    GestureClickListener10(GesturePreFragment fragment) {
        super(fragment);
    }
}
