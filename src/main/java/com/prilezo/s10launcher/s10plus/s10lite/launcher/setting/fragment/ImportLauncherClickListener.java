/*
 * Click handler for the import row of the More page. The work is done by
 * MorePreFragment.showImportLauncherDialog, which lists the other home apps and copies the chosen
 * one's home screen into this launcher.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Records the tap and opens the import-launcher dialog. Returning false keeps default click
 * handling.
 */
final class ImportLauncherClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    ImportLauncherClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        // The activity is read when the tap happens, not when the listener is built.
        MorePreFragment.showImportLauncherDialog(fragment.getActivity());
        return false;
    }
}
