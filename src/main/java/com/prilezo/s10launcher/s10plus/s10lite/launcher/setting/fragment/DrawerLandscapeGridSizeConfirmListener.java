/*
 * Confirm handler for the landscape drawer grid size dialog. It mirrors the portrait handler but
 * writes the landscape fields: it copies picker values into the fragment's gridConfig, persists
 * rows and columns through LauncherSettings, refreshes landscapeGridSizePref's summary and
 * dismisses the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerLandscapeGridSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment drawerFragment;
    final NumberPicker numColumnsPicker;
    final NumberPicker numRowsPicker;

    /**
     * numberPicker is rows and numberPicker2 is columns, the same order as
     * DrawerGridSizeConfirmListener.
     */
    DrawerLandscapeGridSizeConfirmListener(DrawerPreFragment defaultPreFragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity2, DialogBuilder dialog2) {
        this.drawerFragment = defaultPreFragment;
        this.numRowsPicker = numberPicker;
        this.numColumnsPicker = numberPicker2;
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // Writing gridConfig and LauncherSettings together keeps the in-memory landscape size
        // equal to the stored one; updating only one would let them drift apart.
        this.drawerFragment.gridConfig.drawerLandscapeRows = this.numRowsPicker.getValue();
        this.drawerFragment.gridConfig.drawerLandscapeColumns = this.numColumnsPicker.getValue();
        LauncherSettings.setDrawerLandscapeGridRows(this.activity, this.numRowsPicker.getValue());
        LauncherSettings.setDrawerLandscapeGridColumns(this.activity, this.numColumnsPicker.getValue());
        // The summary lists rows first, e.g. 3 rows and 6 columns show "3 x 6".
        this.drawerFragment.landscapeGridSizePref.setSummary(this.numRowsPicker.getValue() + " x " + this.numColumnsPicker.getValue());
        // The dialog is dismissed last, after every picker value has been read and saved.
        this.dialog.dismiss();
    }
}
