package com.prilezo.s10launcher.s10plus.s10lite.customwidget;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.ad.AdBase;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdManager;
import com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatistics;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;

/** Shows the interstitials that AdManager has loaded. */
public final class WidgetPopupHelper {

    private WidgetPopupHelper() {
    }

    /** Shows the loaded ad of the place; false when none is loaded. */
    public static boolean showAdPopup(Context context, String place) {
        AdBase ad = AdManager.getInstance(context).getAvailableAd(place);
        if (ad == null) {
            return false;
        }
        Object interstitial = ad.getAd();
        if (interstitial instanceof com.facebook.ads.InterstitialAd) {
            ((com.facebook.ads.InterstitialAd) interstitial).show();
        } else {
            ((com.google.android.gms.ads.InterstitialAd) interstitial).show();
        }
        return true;
    }

    /** The unlock ad, at most once in the focus-show interval; the launcher is marked as having shown it. */
    public static void showUnlockAd(Launcher launcher) {
        if (AdStatistics.isFocusShowAdDue(launcher) && showAdPopup(launcher, "unlock")) {
            launcher.unlockAdShown = true;
            AdStatistics.recordFocusShowAd(launcher);
        }
    }
}
