package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

/** GestureClickListener for another gesture row. */
final class GestureClickListener7 extends GestureClickListener {

    GestureClickListener7(GesturePreFragment fragment) {
        super(fragment);
    }
}
