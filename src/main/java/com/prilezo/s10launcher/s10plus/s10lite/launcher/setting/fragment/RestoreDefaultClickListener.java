/*
 * Records the tap on the restore-defaults preference and shows a confirm dialog. Only the confirm
 * button, handled by RestoreDefaultConfirmListener with the same dialog, resets anything; Cancel
 * just closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    RestoreDefaultClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        DialogBuilder dialog = new DialogBuilder(fragment.getActivity());
        dialog.setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, new RestoreDefaultConfirmListener(fragment, dialog)).setNegativeButton(R.string.cancel, null).show();
        // Nothing is reset here. Returning false lets the preference start its own intent if one
        // is set.
        return false;
    }
}
