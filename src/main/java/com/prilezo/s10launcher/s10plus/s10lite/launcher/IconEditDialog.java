package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

import java.io.InputStream;
import java.util.Arrays;

/**
 * The edit-icon dialog of a home-screen item: its icon, which a tap restyles or replaces through
 * the style menu, and its title. Confirming saves both to the item and the database.
 */
public class IconEditDialog {
    static final int REQUEST_PICK_IMAGE = 14;
    static final int REQUEST_ICON_PACK = 16;
    final Launcher launcher;
    final LayoutInflater inflater;
    /** The item's view on the page: a FolderIcon for a folder. */
    final View folderView;
    final EditSource source;
    ItemInfo info;
    String originalTitle;
    boolean titleChanged;
    boolean iconChanged;
    /** Set by a reset: the item goes back to its own app (or folder) icon. */
    boolean editingApp;
    /** Whether the preview has been styled since its base image was chosen. */
    boolean iconEdited;
    /** Whether a picked image becomes the new base of the styles. */
    boolean restoreIcon;
    ImageView previewView;
    DialogBuilder dialog;
    /** The unstyled image that the styles start from. */
    Bitmap originalBitmap;

    IconEditDialog(Launcher launcher, View view, EditSource source) {
        this.launcher = launcher;
        this.inflater = LayoutInflater.from(launcher);
        this.folderView = view;
        this.source = source;
    }

    public void edit(ItemInfo item) {
        edit(item, defaultIcon(item));
    }

    public void edit(ItemInfo item, Bitmap icon) {
        info = item;
        originalTitle = item.title == null ? "" : item.title.toString();
        titleChanged = iconChanged = editingApp = iconEdited = restoreIcon = false;
        originalBitmap = null;
        View content = inflater.inflate(R.layout.icon_edit_dialog, null);
        previewView = (ImageView) content.findViewById(R.id.icon_edit_preview);
        previewView.setImageBitmap(icon);
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStyleMenu();
            }
        });
        EditText input = (EditText) content.findViewById(R.id.icon_edit_title);
        input.setText(originalTitle);
        dialog = new DialogBuilder(launcher).setTitle(R.string.icon_edit_title).setView(content)
                .setPositiveButton(android.R.string.ok, new FolderEditClickListener(this, input))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DismissRefreshListener(this));
        dialog.show();
    }

    /** The styles: round, shrunk on round, icon pack, three image picks and reset. */
    void showStyleMenu() {
        DialogBuilder menu = new DialogBuilder(launcher);
        ListView list = new ListView(launcher);
        list.setAdapter(new TextItemAdapter(this, launcher, Arrays.asList(launcher.getResources().getStringArray(R.array.icon_edit_styles))));
        list.setOnItemClickListener(new IconStyleItemClickListener(this, menu));
        menu.setView(list).show();
    }

    /** The item's own icon: the app's icon or the folder's preview. */
    Bitmap defaultIcon(ItemInfo item) {
        if (item instanceof AppShortcutInfo && ((AppShortcutInfo) item).getComponentName() != null) {
            return launcher.iconCache.getIcon(((AppShortcutInfo) item).getComponentName());
        }
        if (item instanceof AppInfo) {
            return ((AppInfo) item).iconBitmap;
        }
        if (folderView instanceof FolderIcon) {
            return ((FolderIcon) folderView).renderPreview();
        }
        return launcher.iconCache.getDefaultBitmap();
    }

    /** Saves an app's or shortcut's new title and, unless reset, its new icon. */
    void applyTitle(String title) {
        ContentValues values = new ContentValues();
        if (titleChanged) {
            info.title = title;
            values.put(LauncherProvider.TITLE, title);
        }
        if (iconChanged && !editingApp && info instanceof AppShortcutInfo) {
            Bitmap icon = ((BitmapDrawable) previewView.getDrawable()).getBitmap();
            ((AppShortcutInfo) info).customIcon = icon;
            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_BITMAP);
            values.put(LauncherProvider.ICON, ItemInfo.bitmapToBytes(icon));
        }
        if (values.size() > 0 && info.id != ItemInfo.NO_ID) {
            LauncherModel.updateItemInDatabase(launcher, values, info);
        }
    }

    /** After a reset: the item drops its own icon, keeping the title. */
    static void updateAppTitle(IconEditDialog d, ItemInfo info, String title) {
        if (info instanceof AppShortcutInfo && d.iconChanged) {
            ((AppShortcutInfo) info).customIcon = null;
            ContentValues values = new ContentValues();
            values.put(LauncherProvider.TITLE, String.valueOf(info.title));
            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_RESOURCE);
            values.putNull(LauncherProvider.ICON);
            LauncherModel.updateItemInDatabase(d.launcher, values, info);
        }
    }

    static void markIconChanged(IconEditDialog d) {
        d.iconChanged = true;
        d.iconEdited = true;
        d.editingApp = false;
    }

    /** The next picked image is taken as it is, not as styled. */
    static void preparePickImage(IconEditDialog d) {
        d.iconEdited = false;
    }

    static void resetIcon(IconEditDialog d) {
        d.previewView.setImageBitmap(d.defaultIcon(d.info));
        d.originalBitmap = null;
        d.iconEdited = false;
        d.iconChanged = true;
        d.editingApp = true;
    }

    static boolean canPickImage(IconEditDialog d) {
        return d.info != null && d.dialog != null && d.dialog.isShowing();
    }

    /** Shows a picked image (14) or an icon-pack icon (16) in the preview. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || previewView == null) {
            return;
        }
        Bitmap icon = null;
        try {
            if (requestCode == REQUEST_PICK_IMAGE && data.getData() != null) {
                InputStream in = launcher.getContentResolver().openInputStream(data.getData());
                try {
                    icon = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else if (requestCode == REQUEST_ICON_PACK) {
                String pkg = data.getStringExtra("package_name");
                Resources res = launcher.getPackageManager().getResourcesForApplication(pkg);
                Drawable d = res.getDrawable(res.getIdentifier(data.getStringExtra("icon_name"), "drawable", pkg));
                icon = launcher.iconCache.createIconBitmap(d);
            }
        } catch (Exception e) {
            Log.w("IconEditDialog", "no icon from result " + requestCode, e);
        }
        if (icon == null) {
            return;
        }
        int size = LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx;
        icon = Bitmap.createScaledBitmap(icon, size, size, true);
        previewView.setImageBitmap(icon);
        if (restoreIcon || requestCode == REQUEST_ICON_PACK) {
            originalBitmap = icon;
        }
        markIconChanged(this);
    }
}
