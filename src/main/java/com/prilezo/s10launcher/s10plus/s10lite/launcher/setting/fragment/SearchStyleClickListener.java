package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.SearchStyleActivity;

final class SearchStyleClickListener
        implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;

    SearchStyleClickListener(DesktopPreFragment fragment) {
        desktopFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent localIntent = new Intent(desktopFragment.getActivity(), SearchStyleActivity.class);
        desktopFragment.startActivity(localIntent);
        return false;
    }
}
