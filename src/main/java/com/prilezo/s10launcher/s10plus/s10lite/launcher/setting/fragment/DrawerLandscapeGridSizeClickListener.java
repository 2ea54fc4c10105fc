package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerLandscapeGridSizeClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerLandscapeGridSizeClickListener(DrawerPreFragment fragment) {
        this.drawerFragment = fragment;
    }

    /**
     * Forwards the host activity to showLandscapeGridSizeDialog when clicked. The click is not consumed, so
     * default handling continues.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showLandscapeGridSizeDialog(this.drawerFragment, this.drawerFragment.getActivity());
        return false;
    }
}
