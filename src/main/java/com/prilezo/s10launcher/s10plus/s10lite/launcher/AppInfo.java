/*
 * Builds the drawer's record of one launchable activity from a ResolveInfo: its component, a
 * launch intent and, through the icon cache, its title and icon.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/** A launchable activity as the drawer lists it. */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public Intent intent;

    public AppInfo(ResolveInfo info, IconCache iconCache) {
        this.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        this.container = CONTAINER_DRAWER;
        this.itemType = ITEM_TYPE_APPLICATION;
        this.intent = makeLaunchIntent(componentName);
        iconCache.getTitleAndIcon(this, info);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public AppShortcutInfo makeShortcut() {
        return new AppShortcutInfo(this);
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for the component. setFlags replaces any earlier
     * flags with new-task and reset-task-if-needed, the flags a home-screen launch uses.
     */
    static Intent makeLaunchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
