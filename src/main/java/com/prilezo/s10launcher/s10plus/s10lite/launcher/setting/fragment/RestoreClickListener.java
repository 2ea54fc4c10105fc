/*
 * Click handler for the restore row of the More page. Returning false keeps the preference's
 * default click handling.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Records the tap and shows the fragment's restore dialog.
 */
final class RestoreClickListener implements Preference.OnPreferenceClickListener {

    final MorePreFragment fragment;

    RestoreClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        // The backup folder is listed again on each tap, so the dialog shows the files present at
        // that moment.
        fragment.showRestoreDialog();
        return false;
    }
}
