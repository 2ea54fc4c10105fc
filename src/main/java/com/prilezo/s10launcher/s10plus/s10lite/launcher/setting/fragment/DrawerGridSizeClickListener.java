/*
 * Opens the drawer's portrait grid size dialog when its preference row is clicked, through
 * DrawerPreFragment's static helper.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerGridSizeClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerGridSizeClickListener(DrawerPreFragment fragment) {
        this.drawerFragment = fragment;
    }

    /**
     * Passes the host activity to showPortraitGridSizeDialog. Returning false keeps default preference click
     * handling.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // getActivity is read at click time, so the helper gets the activity attached then.
        DrawerPreFragment.showPortraitGridSizeDialog(this.drawerFragment, this.drawerFragment.getActivity());
        return false;
    }
}
