/*
 * Shows a notice dialog on tap, building a new AlertDialog from the stored builder on every click,
 * so repeated taps each get a dialog with the same title, message and button.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.app.AlertDialog;
import android.view.View;

final class HibernateNoticeClickListener implements View.OnClickListener {
    final HibernateAppAdapter adapter;
    final AlertDialog.Builder dialogBuilder;

    HibernateNoticeClickListener(HibernateAppAdapter adapter, AlertDialog.Builder builder) {
        this.adapter = adapter;
        dialogBuilder = builder;
    }

    public final void onClick(View view) {
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
