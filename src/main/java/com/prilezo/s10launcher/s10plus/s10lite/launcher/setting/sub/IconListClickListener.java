package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class IconListClickListener implements DialogInterface.OnClickListener {
    final IconListPreference2 preference;
    IconListClickListener(IconListPreference2 iconListPreference) {
        preference = iconListPreference;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Only "isPrime" rows report their entry text with the preference key here, and an empty
        // label is not reported.
        if ( preference.tags!=null && "isPrime".equals(preference.tags[which])) {
            if (preference.entryTitles != null && !preference.entryTitles[which].toString().isEmpty()) {
                SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.entryTitles[which].toString(), preference.getContext());
            }
        }
        // Set before onClick so the preference reads this row.
        preference.selectedIndex = which;
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
