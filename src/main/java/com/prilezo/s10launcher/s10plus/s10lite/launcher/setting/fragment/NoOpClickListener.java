package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class NoOpClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;

    NoOpClickListener(DesktopPreFragment fragment) {
        this.desktopFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
