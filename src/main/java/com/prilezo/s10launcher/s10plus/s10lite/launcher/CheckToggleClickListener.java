/*
 * Flips the select-apps activity's keep-apps checkbox on each click of the view the listener is
 * set on, and does nothing while that checkbox is null.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class CheckToggleClickListener implements View.OnClickListener{

    final AppsDrawerGroupSelectAppsActivity activity;

    CheckToggleClickListener(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity) {
        activity = appsDrawerGroupSelectAppsActivity;
    }

    public final void onClick(View v) {
        if(activity.keepAppsCheckBox != null) {
            activity.keepAppsCheckBox.setChecked(!activity.keepAppsCheckBox.isChecked());
        }
    }
}
