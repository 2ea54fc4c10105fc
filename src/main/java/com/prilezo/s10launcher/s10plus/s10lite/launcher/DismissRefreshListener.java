/*
 * Refreshes the launcher after any dismissal of the edit dialog, however the dialog was closed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.DialogInterface;

final class DismissRefreshListener implements DialogInterface.OnDismissListener {
    final IconEditDialog editDialog;

    DismissRefreshListener(IconEditDialog editDialog) {
        super();
        this.editDialog = editDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.editDialog.launcher.refreshAfterEdit();
    }
}
