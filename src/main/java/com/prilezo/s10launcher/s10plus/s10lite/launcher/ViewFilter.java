/*
 * Predicate over an item and its view that returns true to accept the pair.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

public interface ViewFilter {
    boolean accept(ItemInfo info, View view);
}
