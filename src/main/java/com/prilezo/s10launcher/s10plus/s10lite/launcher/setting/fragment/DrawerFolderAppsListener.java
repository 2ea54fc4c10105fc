/*
 * Opens the app picker for choosing drawer folder apps when its preference is tapped.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.ComponentName;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ChoseAppsActivity;

import java.util.ArrayList;

final class DrawerFolderAppsListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerFolderAppsListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The picker starts with no apps preselected because the list is new and empty. The
        // localized title and 34 are handed unchanged to ChoseAppsActivity.start.
        ChoseAppsActivity.start(this.drawerFragment.getActivity(), new ArrayList<ComponentName>(), this.drawerFragment.getString(R.string.select_drawer_folder_apps_title), 34);
        return false;
    }
}
