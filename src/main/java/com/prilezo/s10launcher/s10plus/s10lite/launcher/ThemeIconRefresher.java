package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;

/**
 * Redraws themed app icons among the direct children of parent, adding the theme badge. Other
 * children keep their drawables.
 */
final class ThemeIconRefresher implements Runnable {
    final boolean drawBackPlate;
    final ViewGroup parent;
    final String type;
    final Launcher launcher;

    ThemeIconRefresher(Launcher mLauncher, ViewGroup mParent, String mType, boolean drawBackPlate) {
        this.launcher = mLauncher;
        this.parent = mParent;
        this.type = mType;
        this.drawBackPlate = drawBackPlate;
    }
    @Override
    public final void run() {
        int i = this.parent.getChildCount();
        for (int i2 = 0; i2 < i; i2++) {
            View mView = this.parent.getChildAt(i2);
            Object mObject = mView.getTag();
            if (mObject instanceof AppShortcutInfo) {
                AppShortcutInfo mShortcutInfo = (AppShortcutInfo) mObject;
                // Only the type "THEME" changes anything. Any other type, including null, leaves
                // every icon as it is.
                boolean themed = TextUtils.equals(this.type, "THEME") ? Launcher.isThemedApp(mShortcutInfo.intent) : false;
                if (themed) {
                    // Any view tagged with AppShortcutInfo must be a BubbleTextView, or this cast
                    // throws.
                    BubbleTextView bubbleTextView = (BubbleTextView) mView;
                    float f = 1.0f;
                    // Container -100 items use the desktop icon scale, all others use 1. The badge
                    // scale is icon size scale times f, e.g. 0.9 × 1.2 = 1.08.
                    if (mShortcutInfo.container == -100) {
                        f = LauncherSettings.getDesktopIconScale(this.launcher);
                    }
                    Bitmap icon = BitmapUtils.scale(mShortcutInfo.getIcon(this.launcher.iconCache), f);
                    bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(LauncherFlags.applyThemeBadge(this.launcher, icon, this.drawBackPlate, LauncherSettings.getIconScale(this.launcher) * f)), null, null);
                }
            }
        }
    }
}
