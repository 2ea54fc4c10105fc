package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener5 extends GestureClickListener {

    GestureClickListener5(GesturePreFragment fragment) {
        super(fragment);
    }
}
