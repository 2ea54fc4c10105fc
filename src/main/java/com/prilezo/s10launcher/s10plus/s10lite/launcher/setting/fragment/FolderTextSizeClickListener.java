/*
 * Handles a click on the folder text size row: records it with SettingsActivity, then calls
 * FolderPreFragment's static helper to open the dialog for this fragment and activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/** Opens the folder text size dialog. */
final class FolderTextSizeClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderTextSizeClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        FolderPreFragment.showTextSizeDialog(fragment, fragment.getActivity());
        // Returning false does not consume the click.
        return false;
    }
}
