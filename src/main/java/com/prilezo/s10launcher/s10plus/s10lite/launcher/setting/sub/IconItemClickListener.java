/*
 * Handles a tap on a row of the icon list shown inside a DialogBuilder, following the same rules
 * as IconDialogClickListener. While prime-locked, a row tagged "isPrime" starts the purchase flow
 * and returns early. Otherwise a prime-tagged row with a non-empty title is first reported to
 * SettingsActivity, and then the row becomes the selection.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class IconItemClickListener implements AdapterView.OnItemClickListener {
    final IconListPreference preference;
    final DialogBuilder dialog;

    IconItemClickListener(final IconListPreference preference, final DialogBuilder alphaDialog) {
        this.preference = preference;
        dialog = alphaDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parents, View v, int position, long id) {

        if (preference.primeLocked) {
            if (preference.tags != null && preference.tags[position] != null && preference.tags[position].equals("isPrime")) {
                BillingHelper.launchPurchase((Activity) preference.getContext());

                return;
            }
        } else {
            if (preference.tags != null && "isPrime".equals(preference.tags[position])
                    && preference.entryTitles != null &&
                    !preference.entryTitles[position].toString().isEmpty()) {
                SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.entryTitles[position].toString(), preference.getContext());
            }
        }

        preference.selectedIndex = position;
        // No DialogInterface is available here, so null is passed as the dialog, and the
        // DialogBuilder is closed separately afterwards.
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }

}
