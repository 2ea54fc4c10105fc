/*
 * Positive button of the set-default-launcher dialog. It logs the tap, opens the system chooser
 * for the default home app and closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.Slog;

final class DefaultLauncherConfirmListener implements android.view.View.OnClickListener {

    final LauncherSettingFragment fragment;
    final DialogBuilder dialog;

    DefaultLauncherConfirmListener(LauncherSettingFragment launchersettingfragment, DialogBuilder dialogbuilder) {
        super(); fragment = launchersettingfragment;
        dialog = dialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        Slog.log("default_launcher", "default_launcher1");
        SettingsActivity.openDefaultLauncherChooser(fragment.getActivity());
        // The flag is cleared before dismiss. When DefaultLauncherDismissListener then fires, it
        // skips the preference update and only sets the flag back to true.
        fragment.refreshOnResume = false;
        dialog.dismiss();
    }
}
