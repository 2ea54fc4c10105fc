package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerIconBgAlphaClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerIconBgAlphaClickListener(DrawerPreFragment fragment) {
        this.drawerFragment = fragment;
    }

    /**
     * Forwards the host activity to showIconBgTransparentDialog. Returning false does not consume the click.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showIconBgTransparentDialog(this.drawerFragment, this.drawerFragment.getActivity());
        return false;
    }
}
