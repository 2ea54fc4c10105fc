// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: the callbacks of an
// interstitial ad. Callers override the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }
}
