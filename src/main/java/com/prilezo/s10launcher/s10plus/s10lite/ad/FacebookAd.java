/*
 * Each load replaces the previous Audience Network interstitial with a new one and wires up its
 * callbacks. A successful load goes to AdManager, which can broadcast it for the setting and
 * edit-mode placements. The request is counted under this network's own key and under a total key
 * that AdmobAd also bumps, and each click or impression is both counted and reported to
 * AdStatistics.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * An Audience Network interstitial. Its requests, shows and clicks are counted; when its load
 * fails, the next ad loads.
 */
final class FacebookAd extends AdBase {
    private InterstitialAd interstitialAd;

    @Override
    public void load(final Context context) {
        // The request time is set before the request goes out, whatever its outcome.
        requestTime = System.currentTimeMillis();
        AdStatistics.incrementRequestCount(context, "newad_fb_daily_request_para");
        AdStatistics.incrementRequestCount(context, "newad_fb_daily_all_request_para");
        interstitialAd = new InterstitialAd(context, adId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // In AdManager the next ad is the AdMob ad of the same placement, so an error here
                // starts the fallback load.
                if (next != null) {
                    next.load(context);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdManager.getInstance(context).onAdLoaded(context, FacebookAd.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdStatistics.incrementRequestCount(context, "newad_fb_daily_click_para");
                AdStatistics.reportAdClick(context, FacebookAd.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdStatistics.incrementRequestCount(context, "newad_fb_daily_show_para");
                AdStatistics.reportAdShow(context, FacebookAd.this);
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean isAvailable() {
        // Null before the first load and after destroy, so in both cases no ad is reported.
        return interstitialAd != null && interstitialAd.isAdLoaded();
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
