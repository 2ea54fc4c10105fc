/*
 * Handles a tap on an icon list dialog row. While the preference is prime-locked, a row tagged
 * "isPrime" opens the purchase flow and leaves both the selection and the dialog as they are.
 * Otherwise the tap becomes the selection, is passed on as a positive-button click, and closes the
 * dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.app.Activity;
import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class IconDialogClickListener implements DialogInterface.OnClickListener {
    final IconListPreference preference;

    IconDialogClickListener(final IconListPreference p) {
        preference = p;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (preference.primeLocked) {
            if (preference.tags != null && preference.tags[which] != null && preference.tags[which].equals("isPrime")) {
                BillingHelper.launchPurchase((Activity) preference.getContext());
                return;
            }
        } else {
            // When unlocked, a prime-tagged row with a non-empty title is reported to
            // SettingsActivity before the selection is stored.
            if (preference.tags != null && "isPrime".equals(preference.tags[which]) && preference.entryTitles != null &&
                    !preference.entryTitles[which].toString().isEmpty()) {
                SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.entryTitles[which].toString(), preference.getContext());
            }
        }

        preference.selectedIndex = which;
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
