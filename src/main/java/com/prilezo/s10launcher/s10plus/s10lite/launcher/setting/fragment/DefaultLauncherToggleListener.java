/*
 * Reacts to the default-launcher switch being flipped. Switching on while the preference is
 * unchecked shows a dialog whose confirm button opens the system chooser. Switching off while it
 * is checked opens the chooser directly. Both paths attach DefaultLauncherDismissListener, and the
 * change is always accepted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Build;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class DefaultLauncherToggleListener implements Preference.OnPreferenceChangeListener {
    final LauncherSettingFragment fragment;

    DefaultLauncherToggleListener(LauncherSettingFragment launchersettingfragment) {
        super(); fragment = launchersettingfragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        SettingsActivity.trackPreferenceChange(preference, obj);
        // Set first, so any later dismissal re-reads the preference unless
        // DefaultLauncherConfirmListener clears the flag.
        fragment.refreshOnResume = true;
        // obj is the proposed value and isChecked is the current one. Comparing them means that
        // only a real flip opens a dialog or the chooser.
        if (((Boolean)obj).booleanValue())
        {
            if (!fragment.defaultLauncherPref.isChecked())
            {
                SettingsActivity.trackPreferenceClick(preference);
                Activity activity = fragment.getActivity();
                DialogBuilder dialog = new DialogBuilder(activity);
                dialog.setTitle(R.string.pref_set_default_launcher_title);
                // Build.BRAND is matched against exact, case-sensitive strings. Three brands get
                // their own message, and any other brand, or a differently cased name, gets the
                // general message.
                if (Build.BRAND.equals("Xiaomi"))
                {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
                } else
                if (Build.BRAND.equals("Meizu"))
                {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg);
                } else
                if (Build.BRAND.equals("HONOR"))
                {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg);
                } else
                {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
                }
                dialog.setPositiveButton(R.string.pref_set_default_launcher_title, new DefaultLauncherConfirmListener(fragment, dialog)).setOnDismissListener(new DefaultLauncherDismissListener(fragment)).show();
            }
        } else
        if (fragment.defaultLauncherPref.isChecked())
        {
            SettingsActivity.trackPreferenceClick(preference);
            // As on the on-branch, the switch is read again from the system once the popup closes, so
            // Cancel shows it on again.
            SettingsActivity.openDefaultLauncherChooser(fragment.getActivity())
                    .setOnDismissListener(new DefaultLauncherDismissListener(fragment));
        }
        // Returning true lets the switch take the new value at once. The dismiss listener's update
        // may change it again once the dialog or chooser closes.
        return true;
    }
}
