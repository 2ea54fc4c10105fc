package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener3 extends GestureClickListener {

    GestureClickListener3(GesturePreFragment fragment) {
        super(fragment);
    }
}
