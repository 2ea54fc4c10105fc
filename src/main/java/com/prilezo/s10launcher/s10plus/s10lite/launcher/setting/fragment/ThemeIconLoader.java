/*
 * Refreshes the preview icon of the icon theme preference: it builds a new image view showing the
 * current theme's icon and hands it to the preference.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.ViewRefreshListener;

final class ThemeIconLoader implements ViewRefreshListener {
    final ThemePreFragment fragment;

    ThemeIconLoader(ThemePreFragment prefFragment) {
        fragment = prefFragment;
    }

    @Override
    public final boolean refresh() {
        ImageView imageView = new ImageView(fragment.hostActivity);
        String themePackage = LauncherSettings.getThemePackage(fragment.hostActivity);
        try {
            // The built-in theme names and native all show the app's own launcher icon; any other
            // value is treated as an installed package name.
            if (TextUtils.equals(themePackage, "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL") || TextUtils.equals(themePackage, "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1") || TextUtils.equals(themePackage, "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S") || TextUtils.equals(themePackage, "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S.unity") || TextUtils.equals(themePackage, "native") || TextUtils.equals(themePackage, "com.prilezo.s10launcher.s10plus.s10lite.launcher")) {
                imageView.setImageResource(R.mipmap.ic_launcher_home);
            } else {
                PackageManager packageManager = fragment.hostActivity.getPackageManager();
                imageView.setImageDrawable(packageManager.getApplicationIcon(themePackage));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fragment.iconThemePref.setPreviewWidget(imageView);
        return true;
    }
}
