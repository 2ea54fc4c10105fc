/*
 * Applies a drawer transition animation choice by storing and logging the value, then keeping
 * dependent drawer preferences in line. Circle-style animations turn on cards mode and black
 * labels, while other animations turn it off and use white labels. The card color option is
 * disabled when the stored animation is Zoom.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerTransitionChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment drawerFragment;

    DrawerTransitionChangeListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The value is stored before the checks below, because the card color check reads the
        // setting back rather than obj.
        LauncherSettings.setDrawerTransitionAnimation(this.drawerFragment.getActivity(), (String) obj);
        AnalyticsLogger.logEvent(this.drawerFragment.getActivity(), "click_drawer_setting_trans_ani_para", (String) obj);
        // Both "Circle" and "CircleSpeedy" count as card style; "Zoom" or any other value gives
        // false.
        boolean z = TextUtils.equals((CharSequence) obj, "Circle") || TextUtils.equals((CharSequence) obj, "CircleSpeedy");
        if (this.drawerFragment.showPagesAsCardsPref != null) {
            this.drawerFragment.showPagesAsCardsPref.setChecked(z);
        }
        if (this.drawerFragment.iconLabelColorPref != null) {
            this.drawerFragment.iconLabelColorPref.updateColor(z ? this.drawerFragment.getResources().getColor(android.R.color.black) : this.drawerFragment.getResources().getColor(android.R.color.white));
        }
        if (this.drawerFragment.cardColorPref != null) {
            // This reads the value just saved, so choosing "Zoom" disables card color and any
            // other choice enables it; the change is accepted either way.
            if (TextUtils.equals(LauncherSettings.getDrawerTransitionAnimation(this.drawerFragment.getActivity()), "Zoom")) {
                this.drawerFragment.cardColorPref.setEnabled(false);
                return true;
            }
            this.drawerFragment.cardColorPref.setEnabled(true);
        }
        return true;
    }
}
