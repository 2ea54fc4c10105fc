package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class IconSizePreferenceListener implements Preference.OnPreferenceChangeListener {
    final EditModePagedView this$0;

    IconSizePreferenceListener(EditModePagedView pagedView) {
        super();
        this.this$0 = pagedView;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be an Integer, or the cast throws. Returning true lets the preference keep
        // the new value.
        LauncherSettings.setIconSize(this.this$0.launcher, ((Integer) newValue).intValue());
        return true;
    }
}
