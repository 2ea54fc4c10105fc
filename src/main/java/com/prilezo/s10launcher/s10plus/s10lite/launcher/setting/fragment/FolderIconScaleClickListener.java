/*
 * Handles a click on the folder icon scale row: the click is recorded by SettingsActivity, and
 * FolderPreFragment's static helper opens the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/** Opens the folder icon scale dialog. */
final class FolderIconScaleClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderIconScaleClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The clicked row is handed on with the activity; returning false leaves the click
        // unconsumed.
        FolderPreFragment.showIconScaleDialog(fragment, fragment.getActivity(), preference);
        return false;
    }
}
