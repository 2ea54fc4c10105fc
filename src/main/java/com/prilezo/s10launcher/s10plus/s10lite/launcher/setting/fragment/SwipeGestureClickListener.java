/*
 * Confirms the swipe-down gesture from a dialog. The static Workspace flag, the stored setting and
 * the checkbox are all switched on together, and then the dialog is dismissed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.Workspace;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class SwipeGestureClickListener implements View.OnClickListener {

    final Context context;
    final CheckBoxPreference preference;
    final DialogBuilder callback;

    SwipeGestureClickListener(Context context, CheckBoxPreference checkBoxPreference, DialogBuilder dialog) {
        this.context = context;
        this.preference = checkBoxPreference;
        this.callback = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The static flag is set at the same moment as the stored setting, so both report the
        // gesture as on.
        Workspace.mSwipeGestureOn = true;
        // The value is stored as the string "1", not as a boolean.
        LauncherSettings.putString(this.context, "pref_guesture_swipe_down", "1");
        this.preference.setChecked(true);
        this.callback.dismiss();
    }
}
