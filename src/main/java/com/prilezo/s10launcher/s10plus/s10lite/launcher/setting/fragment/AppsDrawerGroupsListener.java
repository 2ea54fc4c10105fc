/*
 * Opens the drawer groups screen from the drawer settings fragment's host activity when its
 * preference is tapped.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppsDrawerGroupsActivity;

final class AppsDrawerGroupsListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    AppsDrawerGroupsListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppsDrawerGroupsActivity.start(this.drawerFragment.getActivity());
        // False leaves the click unconsumed, so the preference's default click handling still
        // runs.
        return false;
    }
}
