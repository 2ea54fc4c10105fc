// Stand-in for the offer service of the charging-screen SDK, which is not rebuilt here. It keeps
// the ids it is given and reaches no offer server, so offers are never enabled; the mobile country
// is read from the device.
package com.charging.model;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class MobiOfferService {

    private static final String TAG = "MobiOfferService";

    static final Bundle ids = new Bundle();

    private MobiOfferService() {
    }

    public static void init(String product, String pid, String chargingProduct, String pidT, String pidC, String pidO) {
        ids.putString("product", product);
        ids.putString("pid", pid);
        ids.putString("charging_product", chargingProduct);
        ids.putString("pid_t", pidT);
        ids.putString("pid_c", pidC);
        ids.putString("pid_o", pidO);
    }

    public static boolean isOfferEnabled(Context context) {
        return false;
    }

    public static boolean isEnabled(Context context) {
        return isOfferEnabled(context);
    }

    /** The ids that a request for offers sends. */
    public static Bundle getOfferData(Context context) {
        return new Bundle(ids);
    }

    public static Bundle getOfferConfig(Context context) {
        return getOfferData(context);
    }

    public static void requestOffers(Context context, Bundle data) {
        Log.i(TAG, "requestOffers: no offer server for " + data);
    }

    public static void start(Context context, Bundle config) {
        requestOffers(context, config);
    }

    /** The country of the mobile network, else of the SIM, else of the locale, in lower case. */
    public static String getMobileCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toLowerCase(Locale.US);
    }
}
