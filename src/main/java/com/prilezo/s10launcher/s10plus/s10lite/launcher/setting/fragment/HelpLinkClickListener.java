package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.HelpActivity;

final class HelpLinkClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment aboutFragment;

    HelpLinkClickListener(AboutPreFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);

        Activity localActivity = aboutFragment.getActivity();

        Intent localIntent = new Intent(localActivity, HelpActivity.class);

        localIntent.putExtra("show_or_hide_title", 101);
        localIntent.putExtra("switch_webview_select", 202);
        aboutFragment.startActivity(localIntent);

        return false;
    }
}
