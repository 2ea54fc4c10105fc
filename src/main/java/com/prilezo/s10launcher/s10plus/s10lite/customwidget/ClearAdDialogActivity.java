package com.prilezo.s10launcher.s10plus.s10lite.customwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * The result of the sidebar's memory clean: its message over the dial at the new share of memory
 * in use (the extra sweepAngle, 360 for all of it), and the loaded ad of the place that opened it.
 * The screen closes with the dialog.
 */
public class ClearAdDialogActivity extends Activity implements DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar dial = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        dial.setProgress(Math.round(getIntent().getFloatExtra("sweepAngle", 0.0F) / 3.6F));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("message"))
                .setView(dial)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
        WidgetPopupHelper.showAdPopup(this, getIntent().getStringExtra("extra_ad_place"));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
