/*
 * Handles a choice from the long-press menu of a desktop or dock item. The menu id picks one
 * action: the app's system details page, removal, uninstall, widget resize, sharing, icon editing,
 * item gestures, or widget settings. The listener holds the workspace, the pressed item and its
 * view. onMenuItemClick also receives the clicked view and a DragObject, which the remove,
 * free-style and clock cases read. Most actions log an analytics event keyed by whether the item
 * sits on the desktop or in the hotseat.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock.ClockSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.SearchStyleActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.widget.OnMenuItemClickListener;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

import java.util.ArrayList;

/**
 * One instance is built per long-press menu and captures the pressed item and its view; the menu
 * id chooses the action when an entry is picked.
 */
final class WorkspaceLongClickMenuListener implements OnMenuItemClickListener {
    final Workspace workspace;
    /**
     * May be null; the remove case then falls back to the DragObject's dragInfo.
     */
    final ItemInfo item;
    /**
     * The item's own view; the icon-edit case reads the folder preview background from it and
     * passes it to the icon editor.
     */
    final View view;

    WorkspaceLongClickMenuListener(Workspace workspace, ItemInfo cell, View view) {
        this.workspace = workspace;
        this.item = cell;
        this.view = view;
    }

    // For this folder type, opens the edit mode instead of removing when the saved component list has an entry
    private boolean removeEmptyFolder(ItemInfo cell) {
        // Only folder infos of type -4 can be redirected; anything else returns false, so the
        // remove case goes ahead.
        if (!(cell instanceof FolderInfo) || cell.itemType != -4) {
            return false;
        }
        // The saved folder app list is parsed into component names, and an entry counts only if it
        // is non-null. A list such as [null, null] is treated as empty, so the folder is removed
        // normally.
        ArrayList<ComponentName> componentNames = AppUtils.parseComponentNames(LauncherSettings.getFolderApps(workspace.mLauncher));
        boolean empty = true;

        if (!componentNames.isEmpty()) {
            for (int j = 0; j < componentNames.size(); j++) {
                if (componentNames.get(j) != null) {
                    empty = false;
                    break;
                }
            }
        }
        if (!empty) {
            // Returning true makes the remove case stop before it touches the view or the
            // database.
            EditModePagedView.show(workspace.mLauncher);
            return true;
        }

        return  false;
    }

    /**
     * Works out the package name once, then runs the action for menuId; ids without a case do
     * nothing, since the switch has no default.
     */
    @Override
    public final void onMenuItemClick(int menuId, View v, Object aDragInfo) {
        final Launcher launcher = workspace.mLauncher;
        // The cast happens up front, so aDragInfo must be a DragObject or null for every id.
        DragObject dragInfo = (DragObject) aDragInfo;
        String packageName;
        // Apps, shortcuts and pending items give their package name. Any other item, a null item,
        // or an exception while reading gives null, and a null package makes the details,
        // uninstall and share cases do nothing.
        try {
            if (item instanceof AppInfo) {
                packageName = ((AppInfo) item).componentName.getPackageName();
            } else if (item instanceof AppShortcutInfo) {
                packageName = ((AppShortcutInfo) item).getPackageName();
            } else {
                packageName = item instanceof PendingAddItemInfo ? ((PendingAddItemInfo) item).componentName.getPackageName() : null;
            }
        } catch (Exception e) {
            packageName = null;
        }
        switch (menuId) {
            case 101: {
                // show application details
                if (packageName != null) {
                    Intent i = new Intent();
                    // From Gingerbread on, the standard app details action with a package: URI is
                    // used. Older systems get an explicit settings component, with the package
                    // passed under two extra keys.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", packageName, null);
                        i.setData(uri);
                    } else {
                        i.setAction(Intent.ACTION_VIEW);
                        i.setComponent(new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
                        i.putExtra("com.android.settings.ApplicationPkgName", packageName);
                        i.putExtra("pkg", packageName);
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.start(launcher, i);
                    // item is non-null here because packageName came from it; only desktop and
                    // hotseat items are logged.
                    if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "AppInfo_Desktop");
                    } else if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "AppInfo_Dock");
                    }
                }
                break;
            }
            case 102: {
                // remove
                if (removeEmptyFolder(item)) {
                    break;
                }
                // The view is detached first; if it has no cell layout parent this step is
                // skipped, but the database work below still runs.
                CellLayout parent = workspace.getParentCellLayoutForView(v);
                if (parent != null) {
                    parent.removeView(v);
                }
                // A removed view that is also a drop target is unregistered, so the drag
                // controller stops offering it drops.
                if (v instanceof DropTarget) {
                    workspace.mDragController.removeDropTarget((DropTarget) v);
                }
                // For a hotseat removal the dock is closed up while mReduceInfo is false, and the
                // flag is then set to true whatever it was before.
                if (parent instanceof HotseatCellLayout) {
                    workspace.mReduceInfo = false;
                    workspace.closeUpDock();
                    workspace.mReduceInfo = true;
                }

                ItemInfo info = item;
                // With no captured item, the drag object's info is used, so dragInfo must be
                // present in that case.
                if (info == null) {
                    info = (ItemInfo) dragInfo.dragInfo;
                }

                // The kind of delete is chosen from the drag object, not from info. A workspace
                // item loses its row; a folder is unregistered and its contents are deleted; a
                // widget is removed from the launcher and its row is deleted. If none of these
                // matches, only the view has been removed.
                if (DeleteDropTarget.isWorkspaceItem(dragInfo)) {
                    LauncherModel.deleteItemFromDatabase(launcher, info);
                } else if (DeleteDropTarget.isWorkspaceFolder(dragInfo)) {
                    FolderInfo folder = (FolderInfo) info;
                    Launcher.removeFolder(folder);
                    LauncherModel.deleteFolderContentsFromDatabase(launcher, folder);
                } else if (DeleteDropTarget.isWorkspaceWidget(dragInfo)) {
                    launcher.removeAppWidget((AppWidgetItemInfo) info);

                    LauncherModel.deleteItemFromDatabase(launcher, info);
                    final AppWidgetItemInfo appWidgetInfo = (AppWidgetItemInfo) info;
                    final LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
                    if (appWidgetHost != null) {
                        // The widget id is released on a separate DeleteAppWidgetThread, and only
                        // when the launcher has a widget host.
                        new DeleteAppWidgetThread("deleteAppWidgetId", appWidgetHost, appWidgetInfo, launcher).start();
                    }
                }

                // log the removal
                if (info.itemType != ItemInfo.ITEM_TYPE_FOLDER && info.itemType != -4) {
                    if (info.container == ItemInfo.CONTAINER_DESKTOP) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Remove_Desktop");
                    } else if (info.container == ItemInfo.CONTAINER_HOTSEAT) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Remove_Dock");
                    }
                } else {
                    AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Remove_Folder");
                }

                break;
            }
            case 103: {
                // uninstall
                if (packageName != null) {

                    // ACTION_DELETE with a URI such as package:com.example.app asks the system to
                    // uninstall that package.
                    Uri packageURI = Uri.parse("package:" + packageName);
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                    ActivityStarter.start(launcher, uninstallIntent);
                    if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Uninstall_Desktop");
                    } else if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Uninstall_Dock");
                    }
                }
                break;
            }
            case 104: {
                // resize widget
                if (v instanceof LauncherAppWidgetHostView) {
                    // The resize frame is bound to the current drop layout. A view that is neither
                    // a host view nor a custom widget gets no frame, but the event is still
                    // logged.
                    launcher.getDragLayer().addResizeFrame((LauncherAppWidgetHostView) v, workspace.getCurrentDropLayout());
                } else if (v instanceof CustomWidgetView) {
                    launcher.getDragLayer().addResizeFrame((CustomWidgetView) v, workspace.getCurrentDropLayout());
                }
                AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Resize_Widget");
                break;
            }

            case 106: {
                // share
                if (packageName != null) {
                    // The label is the title for apps and shortcuts and stays null for pending
                    // items; the label and the package fill the share text's format string.
                    Object label = null;
                    if (item instanceof AppInfo) {
                        label = ((AppInfo) item).title;
                    } else if (item instanceof AppShortcutInfo) {
                        label = ((AppShortcutInfo) item).title;
                    }
                    Context ctx = launcher;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.share_app_title));
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(ctx.getString(R.string.share_app_content), label, packageName));
                    // The send intent is wrapped in a chooser, so the user picks the target app.
                    ActivityStarter.start(ctx, Intent.createChooser(intent, ctx.getString(R.string.share_app_via)));

                    if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Share_Desktop");
                    } else if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Share_Dock");
                    }

                }
                break;
            }
            case 105: {
                // edit icon
                if (item.itemType == ItemInfo.ITEM_TYPE_FOLDER || item.itemType == -4) {
                    Bitmap icon = null;
                    if (((FolderInfo) item).hasCustomIcon) {
                        icon = ((FolderInfo) item).customIcon;
                    } else if (item.itemType == ItemInfo.ITEM_TYPE_FOLDER) {
                        if (((FolderInfo) item).usePreviewStyle) {
                            Drawable previewIcon = null;
                            // Style indexes 0 to 5 each pick a preview drawable; any other value
                            // falls to default, which shares case 0.
                            switch (LauncherSettings.getFolderPreviewStyle(launcher)) {
                                default:
                                case 0:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_stack);
                                    break;
                                case 1:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_fan);
                                    break;
                                case 2:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2);
                                    break;
                                case 3:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2x3);
                                    break;
                                case 4:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_grid3);
                                    break;
                                case 5:
                                    previewIcon = launcher.getResources().getDrawable(R.drawable.ic_folder_preview_line);
                                    break;
                            }
                            Bitmap previewIconBitmap = (previewIcon != null) ? ((BitmapDrawable)previewIcon).getBitmap() : null;
                            Drawable previewBackGround = ((ImageView)view.findViewById(R.id.preview_background)).getDrawable();
                            if(previewBackGround != null) {
                                Bitmap bitmap = ((BitmapDrawable) previewBackGround).getBitmap();
                                // The composite takes the background's width, height and config,
                                // so a 96x96 background gives a 96x96 icon. The background is
                                // drawn untransformed and the style bitmap on top of it at the
                                // top-left corner; without a background, the style bitmap is used
                                // alone.
                                icon = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                Canvas canvas = new Canvas(icon);
                                canvas.drawBitmap(bitmap, new Matrix(), null);
                                canvas.drawBitmap(previewIconBitmap, 0, 0, null);
                            } else {
                                icon = previewIconBitmap;
                            }
                        } else if (view instanceof FolderIcon){
                            Drawable drawable = ((FolderIcon) view).getFolderIconDrawable(launcher);
                            if (drawable != null) {
                                Bitmap bitmap = ((FastBitmapDrawable) drawable).getBitmap();
                                icon = bitmap;
                            }
                        }
                    } else if (item.itemType == -4) {
                        Drawable iconDrawable = ((ImageView)view.findViewById(R.id.preview_background)).getDrawable();
                        if (iconDrawable != null) {
                            icon = ((BitmapDrawable) iconDrawable).getBitmap();
                        }
                    }
                    // Without a usable bitmap, or with a recycled one, the case ends without
                    // opening the editor or logging.
                    if (icon == null || icon.isRecycled()) {
                        break;
                    }
                    launcher.getIconEditor(view, EditSource.WORKSPACE).edit(item, icon);
                    AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Edit_Folder");
                } else {
                    // A widget of type 8081 opens SearchStyleActivity instead of the icon editor;
                    // a failure to start it is printed and ignored.
                    if (item instanceof AppWidgetItemInfo && ((AppWidgetItemInfo) item).widgetType == 8081) {
                        try {
                            final Context ctx = launcher;
                            Intent mIntent = new Intent(ctx, SearchStyleActivity.class);
                            launcher.startActivity(mIntent);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // edit the icon
                        launcher.getIconEditor(view, EditSource.WORKSPACE).edit(item);
                    }
                    if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Edit_Desktop");
                    } else if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                        AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Edit_Dock");
                    }
                }
                break;
            }
            case 107: {
                // gestures
                if (!AppUtils.isFlagSet(launcher, "desktop_item_gesture")) {
                    SettingsActivity.startFrom("Launcher.Workspace", "Gestures", launcher);
                }
                launcher.itemGestureDialog = new ItemGestureDialog(launcher, item);
                launcher.itemGestureDialog.show();
                
                // As in removal, both folder types log Gestures_Folder whatever their container.
                if (item.itemType != ItemInfo.ITEM_TYPE_FOLDER && item.itemType != -4) {
	                if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
	                    AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Gestures_Dock");
	                } else if (item.container == ItemInfo.CONTAINER_DESKTOP) {
	                    AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Gestures_Desktop");
	                }
                } else {
                    AnalyticsLogger.logEvent(launcher, "LongClickMenu", "Gestures_Folder");
                }
                break;
            }
            case 108: {
                // The widget is taken from the drag object, not from item. Only type 8091 opens
                // its style settings, with the widget id narrowed to int.
                AppWidgetItemInfo freeStyleWidget = (AppWidgetItemInfo) dragInfo.dragInfo;
                if(freeStyleWidget!= null && freeStyleWidget.widgetType == 8091)
                    FreeStyleSettingActivity.start(launcher, (int)freeStyleWidget.id);
                break;
            }
            case 109: {
                // Only type 8090 opens the clock settings, here with request code 102 and false,
                // where the drop path uses 101 and true.
                AppWidgetItemInfo clockWidget = (AppWidgetItemInfo) dragInfo.dragInfo;
                if(clockWidget!= null && clockWidget.widgetType == 8090)
                    ClockSettingActivity.start(launcher, 102, false);
                break;
            }

        }
    }

}
