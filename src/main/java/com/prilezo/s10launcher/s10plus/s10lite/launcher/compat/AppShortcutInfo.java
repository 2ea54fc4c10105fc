/*
 * Wraps a ResolveInfo for a launchable activity together with the PackageManager needed to read
 * its label and icon.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/** The icon cache's entry for a launchable activity. */
public class AppShortcutInfo {
    private final PackageManager pm;
    private final ResolveInfo info;
    private final ComponentName componentName;

    public AppShortcutInfo(PackageManager pm, ResolveInfo info) {
        this.pm = pm;
        this.info = info;
        // Computed once from the activity's package and class name. The label and icon below are
        // loaded through the PackageManager on every call, not stored.
        this.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public CharSequence getLabel() {
        return info.loadLabel(pm);
    }

    public Drawable getIcon() {
        return info.loadIcon(pm);
    }

    public ApplicationInfo getApplicationInfo() {
        return info.activityInfo.applicationInfo;
    }
}
