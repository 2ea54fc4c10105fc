package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class ApplyClickListener implements View.OnClickListener
{
    final ThemeOnlineView view;
    final String themePkg;
    final String themeName;
    final DialogBuilder dialog;

    ApplyClickListener(ThemeOnlineView view, String pkg, String name, DialogBuilder dlg)
    {
        this.view = view;
        themePkg = pkg;
        themeName = name;
        dialog = dlg;
    }

    @Override
    public final void onClick(View view)
    {
        // Starts the download with the package and name captured when the dialog was built, then
        // dismisses the dialog.
        this.view.downloadTheme(themePkg, themeName);
        dialog.dismiss();
    }
}
