/*
 * Reacts to a choice in the icon-pack list. It logs the choice, then either resets the icon or
 * opens the picker for the chosen pack.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.desktop.ChangeIconSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.ThemeSelectionCallback;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.IconThemeItem;

final class ThemeIconSelectCallback implements ThemeSelectionCallback {
    final IconStyleItemClickListener listener;

    ThemeIconSelectCallback(IconStyleItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(Object item) {
        String packageName = ((IconThemeItem) item).getPackageName();
        String label = ((IconThemeItem) item).getLabel();
        String eventLabel;
        // Any analytics failure is swallowed, so logging can never block the selection.
        try {
            eventLabel = label + " " + packageName;
            AnalyticsLogger.logEvent(this.listener.editDialog.launcher, "Theme_EditIcon", eventLabel);
        } catch (Exception e) {
        }

        // Choosing this launcher's own package means default icons, so the dialog resets the icon
        // and no picker is opened.
        if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher")) {
            IconEditDialog.resetIcon(this.listener.editDialog);
            return;
        }

        // The picker gets the pack's package name and label as extras.
        Intent intent = new Intent(this.listener.editDialog.launcher, ChangeIconSelectActivity.class);
        intent.putExtra("package_name", ((IconThemeItem) item).getPackageName());
        intent.putExtra("app_name", ((IconThemeItem) item).getLabel());
        // The icon picker result returns with REQUEST_ICON_PACK. If the context is not a Launcher,
        // nothing is started.
        if (this.listener.editDialog.launcher instanceof Launcher) {
            this.listener.editDialog.launcher.startActivityForResult(intent, IconEditDialog.REQUEST_ICON_PACK);
            return;
        }
    }
}
