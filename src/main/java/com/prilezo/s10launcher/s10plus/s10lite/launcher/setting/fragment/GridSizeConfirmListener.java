package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class GridSizeConfirmListener implements View.OnClickListener {
    final DesktopPreFragment desktopFragment;
    final NumberPicker widthPicker;
    final NumberPicker heightPicker;
    final Activity activity;
    final DialogBuilder dialog;

    GridSizeConfirmListener(DesktopPreFragment fragment, NumberPicker widthPick,
                            NumberPicker heightPick, Activity activitiy, DialogBuilder builder) {
        this.desktopFragment = fragment;
        this.widthPicker = widthPick;
        this.heightPicker = heightPick;
        this.activity = activitiy;
        this.dialog = builder;
    }

    @Override
    public final void onClick(View view) {
        desktopFragment.gridConfig.numColumns = widthPicker.getValue();
        desktopFragment.gridConfig.numRows = heightPicker.getValue();

        LauncherSettings.setDesktopGridColumns(this.activity, this.widthPicker.getValue());
        LauncherSettings.setDesktopGridRows(this.activity, this.heightPicker.getValue());

        desktopFragment.gridSizePref.setSummary((int) desktopFragment.gridConfig.numRows + " x " + (int) desktopFragment.gridConfig.numColumns);

        this.dialog.dismiss();
    }
}
