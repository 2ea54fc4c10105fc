/*
 * Cancel button of the font scan dialog: it stops the font loader's scan and then closes the
 * dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;

final class FontScanCancelClickListener implements View.OnClickListener {
    final FontScanPreferenceClickListener owner;
    final FontUtils loader;
    final DialogBuilder dialog;

    FontScanCancelClickListener(FontScanPreferenceClickListener clickListener, FontUtils fontLoader, DialogBuilder dialogBuilder) {
        owner = clickListener;
        loader = fontLoader;
        dialog = dialogBuilder;
    }

    public final void onClick(View v) {
        // The loader is the instance the click listener got from FontUtils.getInstance() and
        // started scanning.
        loader.cancel();
        dialog.dismiss();
    }
}
