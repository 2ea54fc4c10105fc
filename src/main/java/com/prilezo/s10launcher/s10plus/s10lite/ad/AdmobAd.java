/*
 * Each load creates a new AdMob interstitial that replaces the previous one. A successful load is
 * passed to AdManager, which may broadcast it for the setting and edit-mode placements, and each
 * impression is reported to AdStatistics.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** An AdMob interstitial; when its load fails, the next ad loads. */
final class AdmobAd extends AdBase {
    private InterstitialAd interstitialAd;

    @Override
    public void load(final Context context) {
        requestTime = System.currentTimeMillis();
        // FacebookAd bumps the same counter key, so this key counts the requests of both networks
        // together.
        AdStatistics.incrementRequestCount(context, "newad_fb_daily_all_request_para");
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdManager.getInstance(context).onAdLoaded(context, AdmobAd.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Without a next ad, a failed load goes no further.
                if (next != null) {
                    next.load(context);
                }
            }

            @Override
            public void onAdImpression() {
                AdStatistics.reportAdShow(context, AdmobAd.this);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isAvailable() {
        // Returns false before the first load and after destroy, because the field is null then.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public Object getAd() {
        return interstitialAd;
    }

    @Override
    public void destroy() {
        interstitialAd = null;
    }
}
