/*
 * Opens a search screen once an earlier step finishes. onFinished either shows a one-time notice
 * dialog, whose confirm button later calls openGoogleSearch, or opens search directly.
 * openGoogleSearch first tries the Google search app through its action, then falls back to the
 * system's global search activity. Success is recorded in the static Launcher.searchLaunched flag,
 * which both steps read or set.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class GoogleSearchLauncher implements OnFinishedCallback {
    final Launcher launcher;
    GoogleSearchLauncher(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    final void openGoogleSearch() {
        try {
            // The Google action is tried only when that package has a launch intent.
            if (this.launcher.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox") != null) {
                Intent mIntent = new Intent();
                mIntent.setAction("com.google.android.googlequicksearchbox.GOOGLE_SEARCH");
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // A failure to start the Google action is caught here, so the fallback below can
                // still be tried.
                try {
                    this.launcher.startActivity(mIntent);
                    Launcher.searchLaunched = true;
                } catch (Exception e) {
                }
            }
            // Fall back to the system's global search activity
            if (!Launcher.searchLaunched) {
                // Any failure in this fallback is swallowed by the outer catch, so callers never
                // see an error.
                ComponentName mComponentName = ((SearchManager) this.launcher.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
                Intent mIntent2 = new Intent();
                mIntent2.setComponent(mComponentName);
                this.launcher.startActivity(mIntent2);
                Launcher.searchLaunched = true;
            }
        } catch (Exception e2) {
        }
    }
    @Override
    public final void onFinished() {
        // On a first search, the dialog is shown instead of searching; GoogleSearchDialogListener
        // opens search once the user confirms. The dialog cannot be cancelled.
        if (LauncherSettings.isFirstGoogleSearch(this.launcher)) {
            AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this.launcher, com.prilezo.s10launcher.s10plus.R.style.HoloLightAlertDialog);
            mAlertDialogBuilder.setTitle(com.prilezo.s10launcher.s10plus.R.string.notice).setMessage(com.prilezo.s10launcher.s10plus.R.string.open_google_first_time_message).setPositiveButton(com.prilezo.s10launcher.s10plus.R.string.got_it, new GoogleSearchDialogListener(this)).setCancelable(false);
            // The shown dialog is kept on the launcher as searchNoticeDialog.
            this.launcher.searchNoticeDialog = mAlertDialogBuilder.show();
            this.launcher.onSearchNoticeShown();
            return;
        }
        openGoogleSearch();
    }

}
