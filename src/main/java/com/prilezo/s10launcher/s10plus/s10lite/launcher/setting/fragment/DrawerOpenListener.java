/*
 * Shows the drawer text size dialog when its preference is clicked.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerOpenListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    /**
     * The fragment reference is kept so each click can reach its host activity and pass both to
     * showTextSizeDialog.
     */
    DrawerOpenListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    /**
     * Forwards the host activity to showTextSizeDialog and does not consume the click.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showTextSizeDialog(this.drawerFragment, this.drawerFragment.getActivity());
        return false;
    }
}
