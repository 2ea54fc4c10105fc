package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class DownloadClickListener implements View.OnClickListener
{
    final ThemeOnlineView view;
    final String apkUrl;
    final String themeDir;
    final DialogBuilder dialog;

    DownloadClickListener(ThemeOnlineView view, String url, String dir, DialogBuilder dlg)
    {
        this.view = view;
        apkUrl = url;
        themeDir = dir;
        dialog = dlg;
    }

    @Override
    public final void onClick(View view)
    {
        // Starts the download with the url and folder captured when the dialog was built, then
        // dismisses the dialog.
        this.view.downloadTheme(apkUrl, themeDir);
        dialog.dismiss();
    }
}
