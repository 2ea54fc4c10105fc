/*
 * Confirm button of the create-backup dialog. It reads the name typed in the EditText; an empty
 * name shows a toast and leaves the dialog open. When LauncherFlags.atLeastMarshmallow is set and
 * storage permission is missing, it stores the name in the fragment's pendingBackupName and closes
 * the dialog. Otherwise it writes the backup at once and closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class BackupConfirmClickListener implements android.view.View.OnClickListener {
    final EditText input;
    final Context ctx;
    final MorePreFragment fragment;
    final DialogBuilder dialog;

    BackupConfirmClickListener(MorePreFragment morepreffragment, EditText edittext, Context context, DialogBuilder dialogbuilder) {
        super(); fragment = morepreffragment;
        input = edittext;
    	ctx = context;
    	dialog = dialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        // Appending to a StringBuilder turns the Editable text into a String. Whitespace is kept,
        // so a name made only of spaces passes the empty check below.
        String backupFileName = (new StringBuilder()).append(input.getText()).toString();
        if (TextUtils.isEmpty(backupFileName))
        {
            Toast.makeText(ctx, ctx.getString(R.string.pref_file_name_not_none), Toast.LENGTH_SHORT).show();
            return;
        }
        // Without storage permission the name is kept until access is granted
        if (LauncherFlags.atLeastMarshmallow && !MorePreFragment.hasStoragePermission(fragment, ctx))
        {
            fragment.pendingBackupName = backupFileName;
            dialog.dismiss();
            return;
        } else
        {
            MorePreFragment.createBackup(ctx, backupFileName);
            dialog.dismiss();
            return;
        }
    }
}
