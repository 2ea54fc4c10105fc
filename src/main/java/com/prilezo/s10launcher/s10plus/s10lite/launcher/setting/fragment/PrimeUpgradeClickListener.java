/*
 * Handles the upgrade preference. A user who already has prime gets a short toast, and anyone else
 * is sent into the purchase flow. Nothing happens if the fragment is detached or is hosted by an
 * activity other than SettingsActivity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.ad.billing.BillingHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class PrimeUpgradeClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;

    PrimeUpgradeClickListener(LauncherSettingFragment launchersettingfragment) {
        super(); fragment = launchersettingfragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Activity activity = fragment.getActivity();
        if (activity != null && (activity instanceof SettingsActivity)) {
        // A Toast duration of 0 equals Toast.LENGTH_SHORT.
        if (AppUtils.isPrimeUser(fragment.getActivity())) { Toast.makeText(activity, R.string.prime_user, 0).show(); } else {
        BillingHelper.launchPurchase(activity); } }
        return false;
    }
}
