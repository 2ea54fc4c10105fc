/*
 * Starts the lock pattern setup screen from the host activity when its preference is tapped, after
 * reporting the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.ChooseLockPattern;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class LockPatternClickListener implements Preference.OnPreferenceClickListener {

    final CommonSecurityAndPrivacyPreFragment fragment;

    LockPatternClickListener(CommonSecurityAndPrivacyPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The fixed number 1100 is passed unchanged with the fragment's activity.
        ChooseLockPattern.startChooseLockPattern(this.fragment.getActivity(), 1100);
        // True consumes the click, so the preference does no default handling after the pattern
        // screen is launched.
        return true;
    }
}
