/*
 * Tracks a preference click and applies the same premium test as PreferenceChangeWrapper, but the
 * result means the opposite. A non-premium click returns true, reporting the click as handled. A
 * premium click goes to the wrapped listener, or returns false if there is none.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;

final class PreferenceClickWrapper implements Preference.OnPreferenceClickListener {
    final Context context;
    final Preference.OnPreferenceClickListener listener;

    PreferenceClickWrapper(Context context, Preference.OnPreferenceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        boolean purchased = context instanceof SettingsActivity
                && (((SettingsActivity) context).premiumUnlocked || BillingHelper.checkPurchase((Activity) context));
        return !purchased || (listener != null && listener.onPreferenceClick(preference));
    }
}
