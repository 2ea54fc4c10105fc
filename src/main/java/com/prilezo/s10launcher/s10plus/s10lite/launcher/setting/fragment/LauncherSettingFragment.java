package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The main settings page: the default-home switch, an item for each settings page, rate, app lock
 * (the way into security and privacy) and the prime upgrade.
 */
public class LauncherSettingFragment extends DividerListFragment {
    CheckBoxPreference defaultLauncherPref;
    /** The switch is read again from the system on resume, and when its dialog closes unconfirmed. */
    boolean refreshOnResume = true;
    private Preference.OnPreferenceChangeListener defaultLauncherListener;
    private final Handler handler = new Handler();

    /** Asks the user to set a lock pattern first; confirm opens the pattern setup (request 1102). */
    static void showSetLockPatternDialog(Activity activity) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_security_and_privacy_title).setMessage(R.string.pref_set_lock_pattern_msg)
                .setPositiveButton(R.string.confirm, new LockPatternDialogClickListener(activity, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_settings);
        defaultLauncherPref = (CheckBoxPreference) findPreference("pref_set_default_launcher");
        defaultLauncherListener = new DefaultLauncherToggleListener(this);
        findPreference("pref_rate").setOnPreferenceClickListener(new RateAppClickListener(this));
        findPreference("security").setOnPreferenceClickListener(new AppLockClickListener(this));
        findPreference("pref_prime").setOnPreferenceClickListener(new PrimeUpgradeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            updateDefaultLauncherPref();
        }
    }

    /**
     * Sets the switch from the system's default home, and the summary to that home's name. The
     * change listener is attached again only afterwards, so the switch set here reports nothing.
     */
    void updateDefaultLauncherPref() {
        Activity activity = getActivity();
        ResolveInfo home = SettingsActivity.getDefaultHome(activity);
        defaultLauncherPref.setOnPreferenceChangeListener(null);
        defaultLauncherPref.setChecked(SettingsActivity.isDefaultLauncher(activity));
        defaultLauncherPref.setSummary(home == null || "android".equals(home.activityInfo.packageName)
                ? getString(R.string.pref_set_default_launcher_none) : home.loadLabel(activity.getPackageManager()));
        defaultLauncherPref.updateSwitchState();
        handler.post(new PreferenceListenerBinder(this, defaultLauncherListener));
    }
}
