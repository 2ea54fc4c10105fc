/*
 * Orders item infos by title for the all-apps list. It compares a key built from each trimmed
 * title with a Collator, and falls back to component name when the keys tie.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache;

final class AppTitleComparator implements Comparator {
    final Collator collator;
    final AllAppsListView allAppsListView;

    AppTitleComparator(AllAppsListView mAllAppsListView, Collator collator) {
        this.allAppsListView = mAllAppsListView;
        this.collator = collator;
    }
    @Override
    public final int compare(Object o0, Object o1) {
        ItemInfo itemInfo = (ItemInfo) o0;
        ItemInfo otherInfo = (ItemInfo) o1;
        String label0 = itemInfo.title.toString().trim();
        if (label0.length() == 0) {
            label0 = "";
        } else if (!label0.substring(0, 1).matches("[a-zA-Z]+")) {
            label0 = LabelCache.getInstance().getSortKey(label0);
        }
        String label1 = otherInfo.title.toString().trim();
        if (label1.length() == 0) {
            label1 = "";
        } else if (!label1.substring(0, 1).matches("[a-zA-Z]+")) {
            label1 = LabelCache.getInstance().getSortKey(label1);
        }
        int i = collator.compare(label0, label1);
        // Equal keys are broken by componentName order, so two apps with the same title still
        // compare as distinct.
        if (i == 0) {
            return ((AppInfo) itemInfo).componentName.compareTo(((AppInfo) otherInfo).componentName);
        }
        return i;
    }
}
