/*
 * Handles a tap in an installed theme's options dialog by closing the dialog, then branching on
 * the tapped row and on the online flag of the theme at the stored position. After a downloaded
 * theme's folder is removed, the uninstalled-theme action is broadcast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.dialog.ListDialog;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.io.File;

/**
 * The choices of an installed theme: row 0 applies it, row 1 uninstalls it. A downloaded theme's
 * folder is deleted; a theme pack is handed to the system's uninstaller.
 */
final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeInstalledView view;
    final int position;
    final String packageName;
    final String title;
    final ListDialog dialog;

    ThemeItemClickListener(ThemeInstalledView view, int position, String packageName, String title, ListDialog dialog) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int row, long id) {
        dialog.dismiss();
        // Any row other than 0 takes an uninstall branch, not only row 1.
        if (row == 0) {
            view.applyTheme(position);
        } else if (view.themes.get(position).online) {
            // The folder name is the title with spaces stripped, so "Blue Sky" maps to themeDir +
            // "BlueSky".
            delete(new File(LauncherSettings.themeDir + title.replace(" ", "").trim()));
            view.context.sendBroadcast(new Intent(ThemeOnlineView.uninstalledThemeAction));
        } else {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            // Starting an activity from a non-activity context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.context.startActivity(intent);
        }
    }

    /**
     * Deletes depth-first, children before their folder, because a non-empty directory cannot be
     * deleted; listFiles returns null for plain files, ending the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
