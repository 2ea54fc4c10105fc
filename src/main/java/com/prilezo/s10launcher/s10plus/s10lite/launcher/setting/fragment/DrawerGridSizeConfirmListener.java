/*
 * Confirm handler for the portrait drawer grid size dialog. On click it copies the two number
 * picker values into the fragment's shared gridConfig, persists them through LauncherSettings,
 * shows them as the preference summary and closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerGridSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment drawerFragment;
    final NumberPicker numColumnsPicker;
    final NumberPicker numRowsPicker;

    /**
     * The first picker is rows and the second is columns; swapping them at the call site would
     * swap the stored grid dimensions.
     */
    DrawerGridSizeConfirmListener(DrawerPreFragment defaultPreFragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity2, DialogBuilder dialog2) {
        this.drawerFragment = defaultPreFragment;
        this.numRowsPicker = numberPicker;
        this.numColumnsPicker = numberPicker2;
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // gridConfig is updated alongside LauncherSettings, so the fragment's in-memory grid
        // matches the stored values.
        this.drawerFragment.gridConfig.drawerPortraitRows = this.numRowsPicker.getValue();
        this.drawerFragment.gridConfig.drawerPortraitColumns = this.numColumnsPicker.getValue();
        LauncherSettings.setDrawerGridRows(this.activity, this.numRowsPicker.getValue());
        LauncherSettings.setDrawerGridColumns(this.activity, this.numColumnsPicker.getValue());
        // The summary lists rows first, e.g. 5 rows and 4 columns give "5 x 4".
        this.drawerFragment.gridSizePref.setSummary(this.numRowsPicker.getValue() + " x " + this.numColumnsPicker.getValue());
        this.dialog.dismiss();
    }
}
