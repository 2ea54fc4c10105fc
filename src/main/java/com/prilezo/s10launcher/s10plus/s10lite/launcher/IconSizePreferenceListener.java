package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class IconSizePreferenceListener implements Preference.OnPreferenceChangeListener {
    final EditModePagedView pagedView;

    IconSizePreferenceListener(EditModePagedView pagedView) {
        super();
        this.pagedView = pagedView;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be an Integer, or the cast throws. Returning true lets the preference keep
        // the new value.
        LauncherSettings.setIconSize(this.pagedView.launcher, ((Integer) newValue).intValue());
        return true;
    }
}
