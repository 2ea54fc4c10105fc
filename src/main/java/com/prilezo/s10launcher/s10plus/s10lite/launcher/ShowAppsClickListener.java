/*
 * Click handler that opens the apps customize view with Applications content. Both true arguments
 * are fixed values.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class ShowAppsClickListener implements View.OnClickListener {
    final Launcher launcher;
    ShowAppsClickListener(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    @Override
    public final void onClick(View v) {
        this.launcher.showAppsCustomize(true, LauncherState.Applications, true);
    }
}
