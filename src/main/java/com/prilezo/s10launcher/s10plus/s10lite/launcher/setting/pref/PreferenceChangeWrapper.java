/*
 * Puts a preference change behind a premium check. The change is tracked first, then refused
 * unless the context is a SettingsActivity whose premiumUnlocked flag is set or whose
 * BillingHelper purchase check passes. Once it is allowed, the wrapped listener decides, and with
 * no wrapped listener the change is accepted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;

final class PreferenceChangeWrapper implements Preference.OnPreferenceChangeListener {
    final Context context;
    final Preference.OnPreferenceChangeListener listener;

    PreferenceChangeWrapper(Context context, Preference.OnPreferenceChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.trackPreferenceClick(preference);
        boolean purchased = context instanceof SettingsActivity
                && (((SettingsActivity) context).premiumUnlocked || BillingHelper.checkPurchase((Activity) context));
        if (!purchased) {
            return false;
        }
        if (listener != null) {
            return listener.onPreferenceChange(preference, obj);
        } else {
            return true;
        }
    }
}
