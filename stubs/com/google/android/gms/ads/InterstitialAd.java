// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: an interstitial ad.
// There is no ad network, so every load fails: after the call returns, the listener set by then
// hears onAdFailedToLoad on the main thread, and no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    /** Error code passed to onAdFailedToLoad: no ad to serve. */
    static final int NO_AD = 3;

    private String adUnitId;
    private AdListener listener;
    private boolean loading;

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
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_AD);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}
