/*
 * Used as the positive button that RestoreDefaultClickListener attaches. The dialog it dismisses
 * is the same DialogBuilder that owns the button.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Confirm button of the restore-defaults dialog. It resets the settings, tells the pages that they
 * changed, then closes the dialog.
 */
final class RestoreDefaultConfirmListener implements android.view.View.OnClickListener {
    final MorePreFragment fragment;
    final DialogBuilder dialog;

    RestoreDefaultConfirmListener(MorePreFragment morepreffragment, DialogBuilder dialogbuilder) {
        super(); fragment = morepreffragment;
        dialog = dialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        // Defaults are written before the broadcast goes out, so any receiver that reads settings
        // on receipt sees the reset values.
        LauncherSettings.restoreDefaults(fragment.getActivity());
        // setPackage limits delivery to receivers in this app's own package.
        fragment.getActivity().sendBroadcast(new Intent(MorePreFragment.ACTION_SETTINGS_CHANGED)
                .setPackage(fragment.getActivity().getPackageName()));
        dialog.dismiss();
    }
}
