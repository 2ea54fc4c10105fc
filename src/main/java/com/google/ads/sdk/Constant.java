package com.google.ads.sdk;

/**
 * The ad units of the interstitial helpers. The product's own units are not in its sources, so
 * these are the networks' published test units.
 */
public final class Constant {
    public static final String ADMOB_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String FACEBOOK_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    private Constant() {
    }
}
