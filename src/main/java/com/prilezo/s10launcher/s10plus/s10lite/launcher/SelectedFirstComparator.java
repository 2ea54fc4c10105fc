/*
 * Orders apps for the select-apps list. Apps whose component is in the activity's
 * selectedComponents come first; after that, apps are ordered by a locale collator on a sort key,
 * and equal keys fall back to component name order. Titles starting with an ASCII letter are
 * compared as they are, and others go through LabelCache.getSortKey. The selection list is read
 * through the owning LoadAppsTask on every comparison.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache;

import java.text.Collator;
import java.util.Comparator;

/**
 * 应用名称排序
*
 *
 */
final class SelectedFirstComparator implements Comparator {

    final LoadAppsTask task;

    SelectedFirstComparator(LoadAppsTask loadAppsTask) {
        task = loadAppsTask;
    }

    public final int compare(Object obj, Object obj1) {
        AppInfo app1 = (AppInfo) obj;
        AppInfo app2 = (AppInfo) obj1;
        int order = 0;
        // A null on either side returns 0, so it counts as equal to anything.
        if (app1 != null && app2 != null) {
            Collator collator = Collator.getInstance();
            boolean selected1 = false;
            boolean selected2 = false;
            // A null or empty selection leaves both flags false, so the order is by name alone.
            if (task.activity.selectedComponents != null && task.activity.selectedComponents.isEmpty() == false) {
                if (task.activity.selectedComponents.indexOf(app1.componentName) >= 0) {
                    selected1 = true;
                }
                if (task.activity.selectedComponents.indexOf(app2.componentName) >= 0) {
                    selected2 = true;
                }
            }

            //1、已经选中的排前面
            if (selected1 && !selected2) {
                return -1;
            } else if(selected2 && !selected1) {
                return 1;
            } else {
                String s = app1.title.toString().trim();
                String key1 = "";
                // An empty trimmed title gets an empty key.
                if (s.length()==0) {
                    key1 = "";
                } else {
                    String n = s.substring(0,1);
                    // Only the first character is tested, e.g. "Maps" is keyed as itself, while a
                    // title starting with a digit or another script uses the cache's sort key.
                    if (n.matches("[a-zA-Z]+")) {
                        key1 = s;
                    } else {
                        key1 = LabelCache.getInstance().getSortKey(s);
                    }
                }

                String m = app2.title.toString().trim();
                String key2 = "";
                if (m.length()==0) {
                    key2 = "";
                } else {
                    String n = m.substring(0,1);
                    if (n.matches("[a-zA-Z]+")) {
                        key2 = m;
                    } else {
                        key2 = LabelCache.getInstance().getSortKey(m);
                    }
                }

                //2、应用名称排序
                order = collator.compare(key1, key2);

            }
            //3、应用名称相同排序
            if (order == 0) {
                // Equal keys fall back to ComponentName order, so different apps with the same
                // name still get a fixed order.
                order = app1.componentName.compareTo(app2.componentName);
            }
            return order;
        } else {
            return 0;
        }
    }
}
