// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: an interstitial ad.
// There is no ad network, so every load fails: after the call returns, the listener set by then
// hears onAdFailedToLoad on the main thread, and no ad is ever loaded or shown. Only a test's own
// call to setFillForTest makes loads succeed; nothing in the program calls it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    /** Error code passed to onAdFailedToLoad: no ad to serve. */
    static final int NO_AD = 3;

    private static boolean fillForTest;

    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = fillForTest;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(NO_AD);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /** A loaded ad is shown once: the listener hears its impression and the ad is used up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    /** For tests only. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }
}
