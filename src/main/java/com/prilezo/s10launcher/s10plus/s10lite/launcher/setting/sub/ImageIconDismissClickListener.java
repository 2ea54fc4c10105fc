/*
 * A button click listener for the IconListPreference2 dialog that only closes its DialogBuilder.
 * It leaves the selection and stored value unchanged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class ImageIconDismissClickListener implements View.OnClickListener {
    final IconListPreference2 preference;
    final DialogBuilder dialog;

    ImageIconDismissClickListener(final IconListPreference2 preference, final DialogBuilder alphaDialog) {
        this.preference = preference;
        dialog = alphaDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
