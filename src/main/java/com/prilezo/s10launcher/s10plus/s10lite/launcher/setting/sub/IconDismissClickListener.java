/*
 * A button click listener that only closes the DialogBuilder it was given. It leaves the
 * preference's selection and stored value unchanged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class IconDismissClickListener implements View.OnClickListener {
    final IconListPreference preference;
    final DialogBuilder dialog;

    IconDismissClickListener(final IconListPreference preference, final DialogBuilder alphaDialog) {
        this.preference = preference;
        dialog = alphaDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
