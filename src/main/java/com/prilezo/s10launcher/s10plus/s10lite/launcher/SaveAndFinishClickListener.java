/*
 * Calls saveGroup and then finishes the select-apps activity, in that order, on each click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class SaveAndFinishClickListener implements View.OnClickListener{
    final AppsDrawerGroupSelectAppsActivity activity;

    SaveAndFinishClickListener(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity) {
        activity = appsDrawerGroupSelectAppsActivity;
    }

    public final void onClick(View v) {
        activity.saveGroup();
        activity.finish();
    }
}
