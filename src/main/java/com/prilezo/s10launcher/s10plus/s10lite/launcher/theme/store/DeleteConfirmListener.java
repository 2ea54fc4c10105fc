/*
 * Handles the delete button of the long-press dialog for a local wallpaper: it removes that
 * wallpaper's files, re-reads the saved file list and refreshes the grid.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final LocalItemLongClickListener owner;
    final View view;
    final AlertDialog dialog;

    DeleteConfirmListener(LocalItemLongClickListener owner, View view, AlertDialog dialog) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        // The item view's tag holds the wallpaper's base name, so one name gives both the cached
        // ".jpg" file and the preview ".png" file.
        String filename = view.getTag().toString();
        ThemeDownloader.deleteCacheFile(filename + ".jpg");
        ThemeDownloader.deletePreviewFile(filename + ".png");
        owner.localView.fileNames = ThemeDownloader.listFileNames();
        owner.localView.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
