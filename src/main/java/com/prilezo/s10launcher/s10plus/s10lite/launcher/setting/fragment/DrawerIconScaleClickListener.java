package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerIconScaleClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerIconScaleClickListener(DrawerPreFragment fragment) {
        this.drawerFragment = fragment;
    }

    /**
     * Passes the host activity and iconScalePref to showIconScaleDialog. Returning false lets default
     * click handling still run.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showIconScaleDialog(this.drawerFragment, this.drawerFragment.getActivity(), this.drawerFragment.iconScalePref);
        return false;
    }
}
