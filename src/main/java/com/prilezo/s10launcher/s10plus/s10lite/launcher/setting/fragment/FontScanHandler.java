/*
 * Receives progress from the font scan and updates the scan dialog: a message can show the package
 * being scanned, show the number of fonts found, or end the scan. It is created with no Looper
 * argument in the click listener, so it runs its messages on the thread that built it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontScanResult;

final class FontScanHandler extends Handler {
    final FontScanPreferenceClickListener owner;
    final TextView packageView;
    final TextView countView;
    final DialogBuilder dialog;

    FontScanHandler(FontScanPreferenceClickListener clickListener, TextView textView, TextView countView, DialogBuilder dialog) {
        super();
        this.owner = clickListener;
        this.packageView = textView;
        this.countView = countView;
        this.dialog = dialog;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast for every message, so each message must carry a FontScanResult.
        FontScanResult result = (FontScanResult) msg.obj;
        // arg1 picks the update: 1 sets the package name, 2 the count text, and 3 finishes the
        // scan; any other value does nothing.
        switch (msg.arg1) {
            case 1:
                packageView.setText(result.packageName);
                return;
            case 2:
                countView.setText(owner.fragment.getString(R.string.pref_theme_scan_font_count, Integer.valueOf(result.count)));
                return;
            case 3:
                // The font list is refreshed only when fonts were found and the font preference
                // exists.
                if (result.fontsFound && owner.fragment.fontPref != null) {
                    owner.fragment.fontPref.refresh();
                }
                try {
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
        }
    }
}
