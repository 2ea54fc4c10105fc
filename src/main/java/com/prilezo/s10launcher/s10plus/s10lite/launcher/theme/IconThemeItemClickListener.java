/*
 * Handles a tap in the icon pack dialog. It closes the dialog and passes the chosen IconThemeItem
 * to the ThemeSelectionCallback.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class IconThemeItemClickListener implements AdapterView.OnItemClickListener {
    final IconThemePicker owner;
    final AlertDialog dialog;
    final ThemeSelectionCallback callback;
    final ArrayList items;

    IconThemeItemClickListener(IconThemePicker iconThemePicker, AlertDialog alertDialog, ThemeSelectionCallback callback, ArrayList scanItems) {
        owner = iconThemePicker;
        dialog = alertDialog;
        items = scanItems;
        this.callback = callback;
    }

    public final void onItemClick(AdapterView parent, View view, int index, long identifier) {
        dialog.dismiss();
        // The index maps straight into the same list the adapter shows, so row positions and list
        // entries line up.
        callback.onItemSelected(items.get(index));
    }
}
