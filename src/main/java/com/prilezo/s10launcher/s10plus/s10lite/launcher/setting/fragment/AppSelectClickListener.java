/*
 * Opens the app chooser when a security and privacy preference is tapped, with the apps already
 * saved in launcher settings marked as selected.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ChoseAppsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class AppSelectClickListener implements Preference.OnPreferenceClickListener {

    final CommonSecurityAndPrivacyPreFragment fragment;

    AppSelectClickListener(CommonSecurityAndPrivacyPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        Activity activity = this.fragment.getActivity();
        // The saved selection is read from the fragment's activity and parsed into component names
        // before it goes to the chooser, together with a package string, a localized title and the
        // fixed code 68.
        ChoseAppsActivity.startChooseApps(activity, AppUtils.parseComponentNames(LauncherSettings.getSelectedApps(this.fragment.getActivity())), "com.prilezo.s10launcher.s10plus.s10lite.launcher;", this.fragment.getString(R.string.pref_common_select_application_title), 68);
        // True consumes the click, so no default preference handling follows the chooser launch.
        return true;
    }
}
