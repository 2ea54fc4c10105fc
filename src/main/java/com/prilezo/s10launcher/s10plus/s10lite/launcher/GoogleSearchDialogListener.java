/*
 * Positive-button handler for the first-search notice. It records the notice as shown, tells the
 * launcher it was confirmed, then opens search.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class GoogleSearchDialogListener implements DialogInterface.OnClickListener {
    final GoogleSearchLauncher parent;
    GoogleSearchDialogListener(GoogleSearchLauncher googleSearchLauncher) {
        this.parent = googleSearchLauncher;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The settings update comes first, so it is saved even if opening search then fails
        // silently.
        LauncherSettings.setGoogleSearchNoticeShown(parent.launcher);
        this.parent.launcher.onSearchNoticeConfirmed();
        this.parent.openGoogleSearch();
    }

}
