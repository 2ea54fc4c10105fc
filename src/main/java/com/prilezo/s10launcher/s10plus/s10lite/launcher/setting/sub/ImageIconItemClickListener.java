/*
 * Handles a tap on a row in the IconListPreference2 dialog. Unlike the IconListPreference
 * listeners it has no prime-lock check, so every tap becomes the selection. A row tagged "isPrime"
 * with a non-empty title is first reported to SettingsActivity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class ImageIconItemClickListener implements AdapterView.OnItemClickListener {
    final IconListPreference2 preference;
    final DialogBuilder dialog;

    ImageIconItemClickListener(final IconListPreference2 preference, final DialogBuilder alphaDialog) {
        this.preference = preference;
        dialog = alphaDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parents, View v, int position, long id) {
        if (preference.tags != null && "isPrime".equals(preference.tags[position])
                && preference.entryTitles != null &&
                !preference.entryTitles[position].toString().isEmpty()) {
            SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.entryTitles[position].toString(), preference.getContext());
        }
        preference.selectedIndex = position;
        // No DialogInterface is available here, so null is passed, and the DialogBuilder is closed
        // once the selection has been handled.
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }

}
