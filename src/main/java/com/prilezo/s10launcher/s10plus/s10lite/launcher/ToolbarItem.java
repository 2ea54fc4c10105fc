package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Bitmap;

/**
 * One tool of the notification toolbar: its icon and title, the operation a tap sends to the
 * LauncherService (with the flattened component for an app), and the view ids of its slot.
 */
final class ToolbarItem {
    final Bitmap icon;
    final String title;
    final int operation;
    final String component;
    final int parentId;
    final int imageId;
    final int textId;

    ToolbarItem(LauncherService service, Bitmap icon, String title, int operation, String component,
                int parentId, int imageId, int textId) {
        this.icon = icon;
        this.title = title;
        this.operation = operation;
        this.component = component;
        this.parentId = parentId;
        this.imageId = imageId;
        this.textId = textId;
    }
}
