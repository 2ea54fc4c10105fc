package com.prilezo.s10launcher.s10plus.s10lite.launcher.widget;

import android.view.View;

/** Told which item of a home-screen item's long-press menu was chosen, with the item's view and drag object. */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int menuId, View v, Object dragInfo);
}
