/*
 * Shares the app from the about page, passing the host context's package name to the share helper.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class AboutShareAppClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutShareAppClickListener(AboutPreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        AppUtils.shareApp(fragment.getActivity(), fragment.hostActivity.getPackageName());
        // Returns true, marking the click as handled; this listener makes no tracking call.
        return true;
    }
}
