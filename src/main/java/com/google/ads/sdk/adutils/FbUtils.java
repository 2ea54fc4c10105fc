/*
 * Runs the same load, preload and show flow as the AdMob wrapper, but for a Facebook Audience
 * Network interstitial held in fbInterstitialAd. The previous ad is destroyed before any new ad
 * object is created, so only one live ad exists at a time. loadShowFbAd shows a ready ad, or loads
 * one and shows it on load; loadFbAd only preloads, and dismissing an ad triggers a preload.
 * showAds records "last_active" on every call, and "last_show" only when an ad was actually shown,
 * both in seconds.
 */
package com.google.ads.sdk.adutils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.sdk.Constant;
import com.google.ads.sdk.SharedPreferencesUtils;

public class FbUtils {

    private static FbUtils INSTANCE = null;

    /**
     * Lazily created and not synchronized; the first context passed is the one kept.
     */
    public static FbUtils getInstance(Context mContext) {
        if (INSTANCE == null) {
            INSTANCE = new FbUtils(mContext);
        }
        return INSTANCE;
    }

    private Context mContext;
    private AdListener mListener;
    private InterstitialAd fbInterstitialAd;

    public FbUtils(Context mContext) {
        this.mContext = mContext;
        // Registers a fixed device id with AdSettings as a test device each time an instance is
        // built.
        AdSettings.addTestDevice("c54f348f-5f53-4265-9c2e-d11debeeb605");
    }

    /**
     * Returns the shared instance, not necessarily this.
     */
    public FbUtils setListener(AdListener listener) {
        this.mListener = listener;
        return INSTANCE;
    }

    public void loadShowFbAd() {

        // A ready ad is shown at once, and no request is made.
        if (showAds()) return;

        // Destroying the old ad before replacing it releases it even if it was still loading.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new InterstitialAd(mContext, Constant.FACEBOOK_ID);

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (mListener != null) {
                    mListener.onClosed();
                }
                // Preloads the next ad after this one is dismissed.
                loadFbAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (mListener != null) {
                    mListener.onLoaded();
                }
                // Showing from onAdLoaded is what makes this path show the ad as soon as it
                // arrives.
                showAds();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (mListener != null) {
                    mListener.onDisplay();
                }
            }
        });
        fbInterstitialAd.loadAd();
    }

    public void loadFbAd() {

        // Only an already loaded ad blocks a new request here. An ad that is still loading is
        // destroyed and replaced, unlike in the AdMob version.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            return;
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new InterstitialAd(mContext, Constant.FACEBOOK_ID);

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (mListener != null) {
                    mListener.onClosed();
                }
                loadFbAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Here a loaded ad is only reported; it stays until showAds is called.
                if (mListener != null) {
                    mListener.onLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (mListener != null) {
                    mListener.onDisplay();
                }
            }
        });
        fbInterstitialAd.loadAd();
    }

    public boolean showAds() {

        // Written on every call, whether or not an ad is shown.
        SharedPreferencesUtils.setTagLong(mContext, "last_active", System.currentTimeMillis() / 1000);

        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            SharedPreferencesUtils.setTagLong(mContext, "last_show", System.currentTimeMillis() / 1000);
            return true;
        }
        return false;
    }
}
