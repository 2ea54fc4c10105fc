package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

/** A row of the hibernate list: a section header (viewType 1) or an app of section 0 (running) or 1 (not running). */
final class HibernateItem {
    int viewType;
    CharSequence name;
    Drawable icon;
    int section;
    boolean checked;
    String packageName;

    HibernateItem(int viewType, int section, CharSequence name) {
        this.viewType = viewType;
        this.section = section;
        this.name = name;
    }
}
