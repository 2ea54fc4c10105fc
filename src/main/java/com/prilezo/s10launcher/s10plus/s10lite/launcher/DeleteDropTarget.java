package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** Tells what kind of workspace item a drag holds, for its removal. */
public class DeleteDropTarget {
    private static boolean fromWorkspace(DragObject d) {
        return d != null && d.dragSource instanceof Workspace;
    }

    /** An app or shortcut on a page or in the dock. */
    public static boolean isWorkspaceItem(DragObject d) {
        return fromWorkspace(d) && d.dragInfo instanceof AppShortcutInfo;
    }

    public static boolean isWorkspaceFolder(DragObject d) {
        return fromWorkspace(d) && d.dragInfo instanceof FolderInfo;
    }

    public static boolean isWorkspaceWidget(DragObject d) {
        return fromWorkspace(d) && d.dragInfo instanceof AppWidgetItemInfo;
    }
}
