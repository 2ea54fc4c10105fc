/*
 * Reacts to a click on the folder grid size row: records the click with SettingsActivity, then
 * asks FolderPreFragment's static helper to build the dialog for this fragment.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/** Opens the folder grid dialog. */
final class FolderGridSizeClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderGridSizeClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        FolderPreFragment.showFolderGridSizeDialog(fragment, fragment.getActivity());
        // Returning false leaves the click unconsumed.
        return false;
    }
}
