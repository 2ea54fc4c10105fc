/*
 * Routes taps in the local wallpaper grid. The item with id 0 opens a wallpaper picker chosen by a
 * launcher setting, and any other item opens the full-screen pager on that wallpaper.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WallpaperPickerActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperLocalView localView;

    LocalItemClickListener(WallpaperLocalView view) {
        localView = view;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (id == 0) {
            // Mode 0 starts this app's own WallpaperPickerActivity by explicit component, mode 1
            // shows the system chooser over every app handling ACTION_SET_WALLPAPER, and any other
            // value does nothing.
            int mode = LauncherSettings.getWallpaperPickerMode(localView.activity);
            if (mode == 0) {
                Intent launch = new Intent(Intent.ACTION_SET_WALLPAPER);
                launch.setComponent(new ComponentName(localView.activity.getPackageName(),
                        WallpaperPickerActivity.class.getName()));
                localView.activity.startActivity(launch);
            } else if (mode == 1) {
                Intent launch = new Intent(Intent.ACTION_SET_WALLPAPER);
                localView.activity.startActivity(Intent.createChooser(launch,
                        localView.activity.getString(R.string.select_wallpaper)));
            }
        } else {
            Intent intent = new Intent(localView.activity, WallpaperViewPagerActivity.class);
            intent.putExtra("fileName", (String) view.getTag());
            // Request code 1 is what WallpaperLocalView.onActivityResult checks after
            // WallpaperTabActivity forwards the result, so a "finish" order from the pager closes
            // the tab activity too.
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
