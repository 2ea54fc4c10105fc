/*
 * Handles a click on the desktop's hide notification bar checkbox row.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class HideNotificationBarClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;

    HideNotificationBarClickListener(DesktopPreFragment fragment) {
        this.desktopFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);

        // Preference click listeners run after a checkbox has toggled, so this sees the new state;
        // when it is checked, the swipe down notice is shown and the box is unchecked.
        if (this.desktopFragment.hideNotificationBarPref.isChecked()) {
            DesktopPreFragment.showSwipeDownNotice(desktopFragment.getActivity(), this.desktopFragment.hideNotificationBarPref);
            desktopFragment.hideNotificationBarPref.setChecked(false);
        }
        return false;
    }
}
