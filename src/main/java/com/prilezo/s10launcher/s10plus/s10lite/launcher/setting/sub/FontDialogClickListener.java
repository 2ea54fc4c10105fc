/*
 * Treats a tap on a font dialog row as a confirm. The tapped index is stored as the selection
 * before the preference's positive-button handling runs, so that handling sees the new index, and
 * then the dialog closes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.DialogInterface;

final class FontDialogClickListener implements DialogInterface.OnClickListener {
    final FontListPreference preference;

    FontDialogClickListener(final FontListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        preference.selectedIndex = which;
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
