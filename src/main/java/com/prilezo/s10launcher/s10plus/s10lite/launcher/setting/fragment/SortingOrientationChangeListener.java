package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.DrawerOrientationLabel;

/**
 * The sorting screen's layout list: the summary shows the label of the new layout, which is
 * stored.
 */
final class SortingOrientationChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerSortingPreFragment fragment;

    SortingOrientationChangeListener(DrawerSortingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(DrawerOrientationLabel.getOrientationLabel(fragment.getActivity(), (String) newValue));
        return true;
    }
}
