package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.desktop.ChangeIconSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.ThemeSelectionCallback;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.IconThemeItem;

/**
 * Receives the icon pack chosen in the theme chooser for the icon being edited.
 */
final class ThemeIconSelectCallback implements ThemeSelectionCallback {
    final IconStyleItemClickListener this$1;

    ThemeIconSelectCallback(IconStyleItemClickListener listener) {
        super();
        this.this$1 = listener;
    }

    @Override
    public final void onItemSelected(Object item) {
        String packageName = ((IconThemeItem) item).getPackageName();
        String label = ((IconThemeItem) item).getLabel();
        String eventLabel;
        // Analytics failures are ignored so they cannot stop the icon change.
        try {
            eventLabel = label + " " + packageName;
            AnalyticsLogger.logEvent(this.this$1.editDialog.launcher, "Theme_EditIcon", eventLabel);
        } catch (Exception e) {
        }

        // Choosing the launcher's own package resets to the default icon instead of opening an
        // icon picker.
        if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher")) {
            IconEditDialog.resetIcon(this.this$1.editDialog);
            return;
        }

        Intent intent = new Intent(this.this$1.editDialog.launcher, ChangeIconSelectActivity.class);
        intent.putExtra("package_name", ((IconThemeItem) item).getPackageName());
        intent.putExtra("app_name", ((IconThemeItem) item).getLabel());
        // The icon picker result returns with request code 16. If the context is not a Launcher,
        // nothing is started.
        if (this.this$1.editDialog.launcher instanceof Launcher) {
            this.this$1.editDialog.launcher.startActivityForResult(intent, 16);
            return;
        }
    }
}
