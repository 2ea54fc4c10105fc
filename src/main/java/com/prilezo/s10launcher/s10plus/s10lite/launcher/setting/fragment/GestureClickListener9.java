package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener9 extends GestureClickListener {

    GestureClickListener9(GesturePreFragment fragment) {
        super(fragment);
    }
}
