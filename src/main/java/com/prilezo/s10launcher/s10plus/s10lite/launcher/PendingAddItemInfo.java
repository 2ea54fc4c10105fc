package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;

/** An item about to be added from outside the pages, with the component it comes from. */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
