/*
 * Stops the font scan whenever the font scan dialog is dismissed, whatever closed it, so the scan
 * does not go on after its dialog is gone.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;

final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    final FontScanPreferenceClickListener owner;
    final FontUtils loader;

    FontScanDismissListener(FontScanPreferenceClickListener clickListener, FontUtils fontLoader) {
        owner = clickListener;
        loader = fontLoader;
    }

    public final void onDismiss(DialogInterface dialog) {
        loader.cancel();
    }
}
