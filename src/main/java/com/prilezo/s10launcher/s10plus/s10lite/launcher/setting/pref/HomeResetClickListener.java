/*
 * Handles the button that asks the user to choose a default home app. It closes the dialog,
 * enables the HomeReset component, and sends a HOME intent, routed to the system resolver when
 * SettingsActivity.shouldUseResolver says so. Success and failure are logged, and if the launch
 * throws, HomeReset is disabled again.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.HomeReset;

final class HomeResetClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final Context context;

    HomeResetClickListener(DialogBuilder dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ComponentName componentName = new ComponentName(context, HomeReset.class);
        final PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps this app's process running through the component state change.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        if (SettingsActivity.shouldUseResolver(context)) {
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }
        // Required because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            AnalyticsLogger.logEvent(context, "new_popup_set_default_para", "can");
        } catch (Exception e) {
            AnalyticsLogger.logEvent(context, "new_popup_set_default_para", "cannot");
            AnalyticsLogger.logEvent(context, "new_cannot_popup_set_default_para", Build.MODEL);
            // Turns the component off again, so the enable above does not outlast a failed launch.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
