package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;

/** Picks workspace items by their component; parent is the item's folder, or null on a page or in the dock. */
interface ItemComponentFilter {
    boolean accept(ItemInfo parent, ItemInfo item, ComponentName cn);
}
