package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The folder preview background list: choosing the custom image asks for an image (request 1),
 * which the page then crops and saves. Every choice is stored.
 */
final class FolderBackgroundChangeListener implements Preference.OnPreferenceChangeListener {
    final FolderPreFragment fragment;

    FolderBackgroundChangeListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.trackPreferenceChange(preference, newValue);
        if ("custom".equals(newValue)) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            LauncherFlags.startActivityForResultSafely(fragment, pick, 1);
        }
        return true;
    }
}
