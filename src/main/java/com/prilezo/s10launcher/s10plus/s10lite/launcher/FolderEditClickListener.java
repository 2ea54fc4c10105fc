package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * Saves the edit dialog's title and icon changes when its confirm button is pressed, then always
 * closes the dialog.
 */
final class FolderEditClickListener implements View.OnClickListener {
    final EditText titleInput;
    final IconEditDialog this$0;

    FolderEditClickListener(IconEditDialog editDialog, EditText input) {
        super();
        this.this$0 = editDialog;
        this.titleInput = input;
    }

    @Override
    public final void onClick(View view) {
        boolean changed;
        String title = this.titleInput.getText().toString();
        IconEditDialog editDialog = this.this$0;
        // Any difference from the title the dialog opened with counts as a change, including a
        // title that was cleared to empty.
        if (!this.this$0.originalTitle.equals(title)) {
            changed = true;
        } else {
            changed = false;
        }

        editDialog.titleChanged = changed;
        // Apps and app shortcuts only get their title applied. Folders store title and icon
        // through one database update. Any other item type goes straight to teardown.
        if (!(this.this$0.info instanceof AppShortcutInfo) && !(this.this$0.info instanceof AppInfo)) {
            if (this.this$0.info instanceof FolderInfo && this.this$0.info != null && (this.this$0.titleChanged || this.this$0.iconChanged) && this.this$0.info instanceof FolderInfo) {
                if (this.this$0.iconChanged) {
                    // The preview is copied to a mutable ARGB_8888 bitmap, so the folder
                    // background does not share the preview's bitmap.
                    Bitmap previewBitmap = ((BitmapDrawable) this.this$0.previewView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    ImageView background = (ImageView) this.this$0.folderView.findViewById(R.id.preview_background);
                    background.setPadding(10, 10, 10, 10);
                    background.setImageBitmap(previewBitmap);
                }

                if (this.this$0.titleChanged) {
                    this.this$0.info.title = title;
                    ((FolderIcon) this.this$0.folderView).updateTitle(title);
                    ((FolderIcon) this.this$0.folderView).folder.folderName.setText(title);
                }

                // Only changed columns are written. If the icon changed but the preview has no
                // drawable and the title is unchanged, the update is sent with no values.
                ContentValues values = new ContentValues();
                if (this.this$0.titleChanged) {
                    values.put("title", title);
                }

                if (this.this$0.iconChanged) {
                    BitmapDrawable drawable = (BitmapDrawable) this.this$0.previewView.getDrawable();
                    if (drawable != null) {
                        Bitmap iconBitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        byte[] iconBytes = ItemInfo.bitmapToBytes(iconBitmap);
                        // A custom icon is stored only when the icon was not reset and the bitmap
                        // encoded. Otherwise the folder falls back to its own icon and the custom
                        // flag is cleared.
                        if (!this.this$0.editingApp && iconBytes != null) {
                            values.put("iconType", Integer.valueOf(2));
                            values.put("icon", iconBytes);
                            ((FolderInfo) this.this$0.info).hasCustomIcon = true;
                            ((FolderInfo) this.this$0.info).customIcon = iconBitmap;
                        } else {
                            values.put("iconType", LauncherProvider.ICON_TYPE_RESOURCE);
                            values.putNull("icon");
                            ((FolderInfo) this.this$0.info).hasCustomIcon = false;
                        }
                    }
                }

                LauncherModel.updateItemInDatabase(this.this$0.launcher, values, this.this$0.info);
            }
        } else {
            this.this$0.applyTitle(title);
            if (this.this$0.editingApp) {
                IconEditDialog.updateAppTitle(this.this$0, this.this$0.info, title);
            }
        }

        // Teardown runs for every item type, so the next dialog starts with editingApp false and
        // no remembered original bitmap.
        this.this$0.editingApp = false;
        this.this$0.launcher.refreshAfterEdit();
        this.this$0.dialog.dismiss();
        if (this.this$0.originalBitmap != null) {
            this.this$0.originalBitmap = null;
        }
    }
}
