package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The folder preview style list: the change is recorded and the style stored; the folder icons
 * draw it. The animation preference is kept for the page's state, which onCreate sets.
 */
final class FolderStyleChangeListener implements Preference.OnPreferenceChangeListener {
    final FolderPreFragment fragment;
    final Preference animStylePref;

    FolderStyleChangeListener(FolderPreFragment fragment, Preference animStylePref) {
        this.fragment = fragment;
        this.animStylePref = animStylePref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.trackPreferenceChange(preference, newValue);
        return true;
    }
}
