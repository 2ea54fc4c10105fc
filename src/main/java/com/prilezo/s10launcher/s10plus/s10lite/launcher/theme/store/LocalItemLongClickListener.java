/*
 * Shows a delete dialog on long press of any local grid item except the one with id 0, which
 * cannot be deleted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WallpaperLocalView localView;

    LocalItemLongClickListener(WallpaperLocalView view) {
        localView = view;
    }

    public final boolean onItemLongClick(AdapterView<?> arg0, View view,
                                   int position, long id) {
        if (id != 0) {
            AlertDialog dialog = new AlertDialog.Builder(localView.activity)
                    .create();
            dialog.setTitle("deletewallpaper");
            dialog.setButton("delete",
                    new DeleteConfirmListener(this, view, dialog));
            dialog.show();
        }
        // Returning true consumes the long press, so the item click listener does not also fire,
        // even for id 0.
        return true;
    }
}
