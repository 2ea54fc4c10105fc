/*
 * Applies the rows and columns chosen in the folder grid dialog when its confirm button is
 * pressed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** Saves the folder grid: the grid config, the stored setting and the summary "rows x columns". */
final class FolderGridSizeConfirmListener implements View.OnClickListener {
    final FolderPreFragment fragment;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;
    final Activity activity;
    final DialogBuilder dialog;

    /**
     * rowPicker must come before columnPicker; passing them the other way round swaps the saved
     * grid and the summary.
     */
    FolderGridSizeConfirmListener(FolderPreFragment fragment, NumberPicker rowPicker, NumberPicker columnPicker,
            Activity activity, DialogBuilder dialog) {
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // gridConfig is written alongside LauncherSettings, so the fragment's in-memory grid
        // matches what was stored, e.g. rows 3 and columns 4.
        fragment.gridConfig.folderMaxRows = rowPicker.getValue();
        fragment.gridConfig.folderMaxColumns = columnPicker.getValue();
        LauncherSettings.setFolderMaxRows(activity, rowPicker.getValue());
        LauncherSettings.setFolderMaxColumns(activity, columnPicker.getValue());
        // Rows come first, so 3 rows and 4 columns read "3 x 4".
        fragment.maxGridSizePref.setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
        // The dialog closes only after all three updates have run.
        dialog.dismiss();
    }
}
