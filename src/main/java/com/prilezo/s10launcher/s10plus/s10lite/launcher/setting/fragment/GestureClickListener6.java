package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener6 extends GestureClickListener {

    GestureClickListener6(GesturePreFragment fragment) {
        super(fragment);
    }
}
