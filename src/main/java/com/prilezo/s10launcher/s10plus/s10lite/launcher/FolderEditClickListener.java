/*
 * Handles the confirm button of the icon edit dialog. The entered title is compared with the
 * original, and the result goes to one of two paths. App entries are renamed through the dialog.
 * Folders have their changed title and icon applied to the view and to the in-memory info, and
 * only the changed columns are written to the database. Both paths then clear the dialog's edit
 * state, refresh the launcher and close the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;

final class FolderEditClickListener implements View.OnClickListener {
    final EditText titleInput;
    final IconEditDialog editDialog;

    FolderEditClickListener(IconEditDialog editDialog, EditText input) {
        super();
        this.editDialog = editDialog;
        this.titleInput = input;
    }

    @Override
    public final void onClick(View view) {
        boolean changed;
        String title = this.titleInput.getText().toString();
        // An unchanged title leaves titleChanged false, so a folder with no icon change is not
        // written to the database at all.
        if (!this.editDialog.originalTitle.equals(title)) {
            changed = true;
        } else {
            changed = false;
        }

        editDialog.titleChanged = changed;
        // Shortcuts and apps take the else branch. Only a FolderInfo reaches the database update
        // below, and any other info type only gets the shared cleanup.
        if (!(this.editDialog.info instanceof AppShortcutInfo) && !(this.editDialog.info instanceof AppInfo)) {
            if (this.editDialog.info instanceof FolderInfo && this.editDialog.info != null && (this.editDialog.titleChanged || this.editDialog.iconChanged) && this.editDialog.info instanceof FolderInfo) {
                if (this.editDialog.iconChanged) {
                    // This assumes the preview drawable is a BitmapDrawable. A copy is shown, so
                    // the folder view does not share the preview's bitmap.
                    Bitmap previewBitmap = ((BitmapDrawable) this.editDialog.previewView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    ImageView background = (ImageView) this.editDialog.folderView.findViewById(R.id.preview_background);
                    background.setPadding(10, 10, 10, 10);
                    background.setImageBitmap(previewBitmap);
                }

                if (this.editDialog.titleChanged) {
                    this.editDialog.info.title = title;
                    ((FolderIcon) this.editDialog.folderView).updateTitle(title);
                    ((FolderIcon) this.editDialog.folderView).folder.folderName.setText(title);
                }

                // Holds only the columns that changed, so updateItemInDatabase leaves the other
                // stored values as they are.
                ContentValues values = new ContentValues();
                if (this.editDialog.titleChanged) {
                    values.put(LauncherProvider.TITLE, title);
                }

                if (this.editDialog.iconChanged) {
                    BitmapDrawable drawable = (BitmapDrawable) this.editDialog.previewView.getDrawable();
                    if (drawable != null) {
                        Bitmap iconBitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        byte[] iconBytes = ItemInfo.bitmapToBytes(iconBitmap);
                        // A custom icon is stored only when the icon was not reset and the bitmap
                        // encoded. Otherwise the folder falls back to its own icon and the custom
                        // flag is cleared.
                        if (!this.editDialog.editingApp && iconBytes != null) {
                            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_BITMAP);
                            values.put(LauncherProvider.ICON, iconBytes);
                            ((FolderInfo) this.editDialog.info).hasCustomIcon = true;
                            ((FolderInfo) this.editDialog.info).customIcon = iconBitmap;
                        } else {
                            values.put(LauncherProvider.ICON_TYPE, LauncherProvider.ICON_TYPE_RESOURCE);
                            values.putNull(LauncherProvider.ICON);
                            ((FolderInfo) this.editDialog.info).hasCustomIcon = false;
                        }
                    }
                }

                LauncherModel.updateItemInDatabase(this.editDialog.launcher, values, this.editDialog.info);
            }
        } else {
            this.editDialog.applyTitle(title);
            if (this.editDialog.editingApp) {
                IconEditDialog.updateAppTitle(this.editDialog, this.editDialog.info, title);
            }
        }

        // The cleanup runs on every path. It resets editingApp so the next dialog session starts
        // fresh, and clearing originalBitmap makes the next style edit start from the current
        // icon.
        this.editDialog.editingApp = false;
        this.editDialog.launcher.refreshAfterEdit();
        this.editDialog.dialog.dismiss();
        if (this.editDialog.originalBitmap != null) {
            this.editDialog.originalBitmap = null;
        }
    }
}
