/*
 * When its preference is clicked, syncs the drawer transition animation and the icon label color
 * to the current cards-mode checkbox.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerColorClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerColorClickListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.drawerFragment.transitionAnimationPref != null) {
            // A checked cards mode selects "Circle", otherwise "Zoom". The null checks skip
            // preferences the fragment has not set, but showPagesAsCardsPref is dereferenced, so
            // it must be non-null.
            this.drawerFragment.transitionAnimationPref.updateValue(this.drawerFragment.showPagesAsCardsPref.isChecked() ? "Circle" : "Zoom");
        }
        if (this.drawerFragment.iconLabelColorPref != null) {
            // Cards mode uses black labels; otherwise the labels are white.
            this.drawerFragment.iconLabelColorPref.updateColor(this.drawerFragment.showPagesAsCardsPref.isChecked() ? this.drawerFragment.getResources().getColor(android.R.color.black) : this.drawerFragment.getResources().getColor(android.R.color.white));
        }
        return false;
    }
}
