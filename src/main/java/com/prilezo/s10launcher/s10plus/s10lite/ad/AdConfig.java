/*
 * Holds four package-set strings and turns them into an ad. createAd returns null when any string
 * is empty or the id is "0". Otherwise it builds AdmobAd for source "admob" and FacebookAd for any
 * other source, then copies all four values onto the new ad.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.text.TextUtils;

public final class AdConfig {

    String source;
    String adId;
    String placement;
    String type;

    protected AdConfig ( ) {
    }

    final AdBase createAd ( ) {
        AdBase ad = null;

        if ((!TextUtils.isEmpty(source)) && (!TextUtils.isEmpty(adId)) &&
                (!TextUtils.isEmpty(placement)) && (!TextUtils.isEmpty(type))) {
            if(TextUtils.equals(adId, "0")) {
                ad = null;
            }
            else {
                ad = !TextUtils.equals(source, "admob") ? new FacebookAd() :
                        new AdmobAd();

                ad.adId = adId;
                ad.source = source;
                ad.placement = placement;
                ad.type = type;
            }
        }
        return ad;
    }
}
