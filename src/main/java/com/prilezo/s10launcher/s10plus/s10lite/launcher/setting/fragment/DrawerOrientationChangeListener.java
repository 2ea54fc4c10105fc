/*
 * Reacts to a drawer orientation change by enabling the transition effect setting only for
 * horizontal paging and relabelling the preference.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.DrawerOrientationLabel;

final class DrawerOrientationChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment drawerFragment;

    DrawerOrientationChangeListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // This is an exact, case-sensitive match: only "Horizontal" enables the setting, and any
        // other value disables it.
        this.drawerFragment.transitionEffectPref.setEnabled(obj.toString().equals("Horizontal"));
        // The summary uses a label looked up for the new value rather than the raw string.
        preference.setSummary(DrawerOrientationLabel.getOrientationLabel(this.drawerFragment.getActivity(), (String) obj));
        return true;
    }
}
