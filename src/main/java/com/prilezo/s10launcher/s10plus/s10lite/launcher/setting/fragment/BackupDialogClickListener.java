/*
 * Shows the create-backup dialog when its preference is tapped. It inflates the dialog layout and
 * prefills the title field with the current time. It wires the confirm button to
 * BackupConfirmClickListener, which gets the same EditText and DialogBuilder so it can read the
 * name and dismiss the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

import java.util.Calendar;

final class BackupDialogClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    BackupDialogClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        Activity mctx = fragment.getActivity();
        View mview = mctx.getLayoutInflater().inflate(R.layout.dialog_create_backup, null);
        EditText medittext = (EditText)mview.findViewById(R.id.backupTitleId);
        // The pattern uses hour field kk, which runs from 1 to 24, followed by minutes and
        // seconds. This gives a ready name, so the user can confirm without typing.
        medittext.setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
        DialogBuilder dialog = new DialogBuilder(mctx);
        dialog.setTitle(R.string.pref_more_backup_title).setView(mview).setPositiveButton(R.string.confirm, new BackupConfirmClickListener(fragment, medittext, mctx, dialog)).setNegativeButton(R.string.cancel, null).show();
        return false;
    }
}
