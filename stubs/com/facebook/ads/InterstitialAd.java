// Stand-in for the Audience Network ads SDK, which is not rebuilt here: an interstitial ad.
// There is no ad network, so every load fails: after the call returns, the listener hears onError
// on the main thread, and no ad is ever loaded or shown. Only a test's own call to setFillForTest
// makes loads succeed; nothing in the program calls it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {

    private static boolean fillForTest;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fillForTest;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("No ad network for placement " + placementId));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once: the listener hears it displayed and the ad is used up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    /** The ad is let go: its listener hears nothing more and it is no longer loaded. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** For tests only. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }
}
