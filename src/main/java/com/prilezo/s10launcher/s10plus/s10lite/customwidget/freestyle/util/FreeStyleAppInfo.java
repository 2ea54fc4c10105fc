/*
 * Holds one app slot of a free-style widget: the slot's position and the app component placed
 * there. FreeStyleWidgetStore writes and reads these as "position:component;" records.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;

/** An app placed in a free-style widget slot. */
public class FreeStyleAppInfo {
    private final int position;
    private final ComponentName componentName;

    public FreeStyleAppInfo(int position, ComponentName componentName) {
        this.position = position;
        this.componentName = componentName;
    }

    public int getPosition() {
        return position;
    }

    public ComponentName getComponentName() {
        return componentName;
    }
}
