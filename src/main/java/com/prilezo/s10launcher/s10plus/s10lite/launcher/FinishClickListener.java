/*
 * Closes the select-apps activity on click without saving, unlike SaveAndFinishClickListener,
 * which saves the group first.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{

    final AppsDrawerGroupSelectAppsActivity activity;

    FinishClickListener(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity) {
        activity = appsDrawerGroupSelectAppsActivity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
