/*
 * Redraws matching app shortcut icons with a count badge. When run, it splits a component spec
 * into package and class and scans the direct children of one ViewGroup. For each child tagged
 * with an AppShortcutInfo whose intent component matches both names, it rebuilds the icon, scales
 * it, draws the badge and sets the result as the view's top drawable.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

final class PackageIconUpdater implements Runnable {
    final String componentSpec;
    final ViewGroup parent;
    final Launcher launcher;
    final int badgeCount;

    PackageIconUpdater(Launcher mLauncher, String componentSpec, ViewGroup mParent, int badgeCount) {
        this.launcher = mLauncher;
        this.componentSpec = componentSpec;
        this.parent = mParent;
        this.badgeCount = badgeCount;
    }
    @Override
    public final void run() {
        // A null spec, or one that splits into fewer than two parts, updates nothing.
        if (componentSpec != null) {
            String[] parts = LauncherActions.splitComponent(componentSpec);
            if (parts.length >= 2) {
                String packageName = parts[0];
                String className = parts[1];
                int count = this.parent.getChildCount();
                // Only direct children are searched. A match does not stop the loop, so every
                // matching shortcut in the group is updated.
                for (int i = 0; i < count; i++) {
                    View mView = this.parent.getChildAt(i);
                    Object mObject = mView.getTag();
                    if (mObject instanceof AppShortcutInfo) {
                        AppShortcutInfo mShortcutInfo = (AppShortcutInfo) mObject;
                        Intent mIntent = mShortcutInfo.intent;
                        if (mIntent != null) {
                            ComponentName mComponentName = mIntent.getComponent();
                            if (mComponentName != null && mComponentName.getPackageName().equals(packageName)) {
                                if (mComponentName.getClassName().equals(className)) {
                                    // The cast requires any view tagged with an AppShortcutInfo to
                                    // be a BubbleTextView.
                                    BubbleTextView mBubbleTextView = (BubbleTextView) mView;
                                    float scale = 1.0f;
                                    // Scaling matches the theme refresh: the desktop uses the
                                    // desktop icon scale, all others use 1. The badge is drawn at
                                    // the icon size scale times this scale.
                                    if (mShortcutInfo.container == ItemInfo.CONTAINER_DESKTOP) {
                                        scale = LauncherSettings.getDesktopIconScale(this.launcher);
                                    }
                                    // The base icon comes from the shortcut through the launcher's
                                    // icon cache and is scaled by the factor above before badging.
                                    Bitmap mBitmap = BitmapUtils.scale(mShortcutInfo.getIcon(this.launcher.iconCache), scale);
                                    Bitmap badged;
                                    // WhatsApp gets its own badge drawer and also stores the count
                                    // on the view. Other packages only get the generic count
                                    // badge. For example, an icon scale of 1.2 and a desktop scale
                                    // of 0.9 give a badge scale of 1.08.
                                    if (TextUtils.equals("com.whatsapp", packageName)) {
                                        mBubbleTextView.badgeCount = this.badgeCount;
                                        badged = LauncherFlags.drawWhatsAppBadge(this.launcher, mBitmap, this.badgeCount, LauncherSettings.getIconScale(this.launcher) * scale);
                                    } else {
                                        badged = LauncherFlags.drawCountBadge(this.launcher, mBitmap, this.badgeCount, LauncherSettings.getIconScale(this.launcher) * scale);
                                    }
                                    // The badged bitmap becomes the top compound drawable,
                                    // replacing the view's current icon.
                                    mBubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(badged), null, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
