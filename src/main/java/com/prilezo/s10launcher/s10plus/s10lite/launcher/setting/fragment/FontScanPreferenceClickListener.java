/*
 * Starts a font scan from the theme page and shows its progress in a dialog. A click inflates the
 * dialog layout and builds the dialog with a cancel button and a dismiss listener, both of which
 * cancel the loader. It shows the dialog, then starts the scan with a handler that writes into the
 * dialog's two text views and dismisses the dialog when the scan ends.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class FontScanPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    FontScanPreferenceClickListener(ThemePreFragment prefFrag) {
        fragment = prefFrag;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        try {
            View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
            TextView found_app = (TextView) dialogView.findViewById(R.id.theme_scan_font_pakge);
            TextView found_count = (TextView) dialogView.findViewById(R.id.theme_scan_font_count);
            // The count starts at 0, so the dialog shows a value before the first progress message
            // arrives.
            found_count.setText(fragment.getString(R.string.pref_theme_scan_font_count, new Object[]{Integer.valueOf(0)}));
            FontUtils loader = FontUtils.getInstance();
            DialogBuilder dialog = new DialogBuilder(fragment.getActivity());
            dialog.setTitle(R.string.pref_theme_scan_font_title).setView(dialogView).setNegativeButton(R.string.cancel, new FontScanCancelClickListener(this, loader, dialog)).setOnDismissListener(new FontScanDismissListener(this, loader)).show();
            loader.scan(fragment.hostActivity, new FontScanHandler(this, found_app, found_count, dialog));
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
