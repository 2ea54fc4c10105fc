/*
 * Yes button of the restore dialog. It restores the backup file at the index stored by
 * RestoreItemClickListener, and on success posts a ProcessKillRunnable one second later. Any
 * failure shows an error toast instead, and the dialog is dismissed either way.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BackupRestorer;

import java.io.IOException;

final class RestoreConfirmClickListener implements android.view.View.OnClickListener {
    final RestoreItemClickListener itemListener;
    final DialogBuilder dialog;

    RestoreConfirmClickListener(RestoreItemClickListener restoreitemclicklistener, DialogBuilder dialogbuilder) {
        super(); itemListener = restoreitemclicklistener;
        dialog = dialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            // selectedIndex is the tapped list position and must fall within backupFiles. An
            // out-of-range index throws, and the generic catch below handles it.
            BackupRestorer.restore(itemListener.fragment.hostActivity, itemListener.fragment.backupFiles[itemListener.selectedIndex]);
            (new Handler()).postDelayed(new ProcessKillRunnable(this), 1000L);
        }
        catch (IOException e)
        {
            Toast.makeText(itemListener.fragment.getActivity(), R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(itemListener.fragment.getActivity(), R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
