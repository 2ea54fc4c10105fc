/*
 * Wraps one AdMob interstitial behind a lazily created shared instance and forwards the SDK's
 * events to a single AdListener. loadShowAdMob shows an ad that is already loaded, or else
 * requests one and shows it as soon as it loads; loadAdMob only preloads. Both replace the
 * admobInterstitialAd field that showAds reads, and both reload after an ad is closed so a fresh
 * ad is ready for the next show. Each successful show stores the current time in seconds under
 * "last_show" in shared preferences.
 */
package com.google.ads.sdk.adutils;

import android.content.Context;

import com.google.ads.sdk.Constant;
import com.google.ads.sdk.SharedPreferencesUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobUtils {

    public static AdmobUtils INSTANCE = null;

    /**
     * Not synchronized; the first context passed is kept for the life of the process, and later
     * contexts are ignored.
     */
    public static AdmobUtils getInstance(Context mContext) {
        if (INSTANCE == null) {
            INSTANCE = new AdmobUtils(mContext);
        }
        return INSTANCE;
    }

    private Context mContext;
    private AdListener mListener;
    private InterstitialAd admobInterstitialAd;

    public AdmobUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the shared instance rather than this, so chaining behaves as expected only on the
     * object from getInstance.
     */
    public AdmobUtils setListener(AdListener listener) {
        this.mListener = listener;
        return INSTANCE;
    }

    public void loadShowAdMob() {
        // If a preloaded ad is ready it is shown, and no new request is made.
        if (showAds()) return;

        admobInterstitialAd = new InterstitialAd(mContext);
        admobInterstitialAd.setAdUnitId(Constant.ADMOB_ID);
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        admobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.onLoaded();
                }
                // Showing the ad right after it loads is what makes this path load-and-show.
                showAds();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mListener != null) {
                    mListener.onClosed();
                }
                // Starts preloading the next ad once this one is closed.
                loadAdMob();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (mListener != null) {
                    mListener.onDisplay();
                }
            }
        });
    }

    public void loadAdMob() {
        // Skips the request while an ad is loaded or still loading, so repeated calls neither
        // stack requests nor discard a pending one.
        if (admobInterstitialAd != null && (admobInterstitialAd.isLoaded() || admobInterstitialAd.isLoading())) {
            return;
        }

        admobInterstitialAd = new InterstitialAd(mContext);
        admobInterstitialAd.setAdUnitId(Constant.ADMOB_ID);
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        admobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.onLoaded();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mListener != null) {
                    mListener.onClosed();
                }
                loadAdMob();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (mListener != null) {
                    mListener.onDisplay();
                }
            }
        });
    }

    /**
     * Returns true only when a loaded ad was found and show() was called; false leaves the state
     * unchanged.
     */
    public boolean showAds() {
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            // Stored in seconds since the epoch, not milliseconds.
            SharedPreferencesUtils.setTagLong(mContext, "last_show", System.currentTimeMillis() / 1000);
            return true;
        }
        return false;
    }
}
