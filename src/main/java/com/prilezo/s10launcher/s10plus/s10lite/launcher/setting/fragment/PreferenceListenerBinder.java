/*
 * Runnable that, when run, attaches the given change listener to the fragment's default-launcher
 * preference, so the binding can be posted to happen later. defaultLauncherPref must be non-null
 * by the time run is called.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class PreferenceListenerBinder implements Runnable {
    final Preference.OnPreferenceChangeListener defaultLauncherListener;
    final LauncherSettingFragment fragment;

    PreferenceListenerBinder(LauncherSettingFragment launchersettingfragment, Preference.OnPreferenceChangeListener onpreferencechangelistener) {
        super();
        fragment = launchersettingfragment;
        defaultLauncherListener = onpreferencechangelistener;
    }

    @Override
    public final void run()
    {
        fragment.defaultLauncherPref.setOnPreferenceChangeListener(defaultLauncherListener);
    }
}
