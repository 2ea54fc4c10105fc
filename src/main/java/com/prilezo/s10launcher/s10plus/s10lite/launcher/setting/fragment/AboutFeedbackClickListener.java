/*
 * Opens a feedback email from the about page when its row is clicked, after recording the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.SystemInfoReport;

final class AboutFeedbackClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutFeedbackClickListener(AboutPreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The subject is a string resource formatted with the app's version name, and the body is
        // the system information report built from the same activity.
        AppUtils.sendEmail(fragment.getActivity(), "feedback@mail.example", fragment.getString(R.string.email_feedback_title, new Object[]{AppUtils.getVersionName(fragment.getActivity())}), SystemInfoReport.getSystemInfo(fragment.getActivity()));
        // Returning false reports the click as not consumed.
        return false;
    }
}
