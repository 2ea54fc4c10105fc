/*
 * Sorts theme items by modified time, newest first. The arguments are swapped in Long.compare, so
 * items modified at 200 and 100 give -1, which places 200 first.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;

import java.util.Comparator;

/**
 * Downloaded themes, the newest first.
 */
final class ThemeItemComparator implements Comparator<ThemeItem> {
    final ThemeInstalledView view;

    ThemeItemComparator(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    public final int compare(ThemeItem first, ThemeItem second) {
        return Long.compare(second.modified, first.modified);
    }
}
