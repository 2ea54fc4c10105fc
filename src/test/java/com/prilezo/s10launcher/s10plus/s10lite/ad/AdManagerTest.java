/*
 * Robolectric tests of how AdManager loads and shows interstitials, seen through the counters in
 * pref_astatis, the ACTION_SHOW_AD_DIRECT broadcasts and the popup calls of WidgetPopupHelper.
 * Each test starts from a fresh manager by clearing its static singleton, and the fill flag is
 * turned off after it. Log checks reuse awaitLog and UPLOAD_ERROR from AdStatisticsTest.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import static com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatisticsTest.UPLOAD_ERROR;
import static com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatisticsTest.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.WidgetPopupHelper;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences stats = app.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);

    @Before
    public void newManager() throws Exception {
        // The static singleton is cleared through reflection before each test, so state held by an
        // earlier instance does not carry over.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void noFill() {
        InterstitialAd.setFillForTest(false);
    }

    private void loadAds() {
        AdManager.getInstance(app).loadAds(app);
        // Idles the main looper so the work the load queued there finishes before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> directPlaces() {
        List<String> places = new ArrayList<>();
        // Collects the ad_place extra of every direct-show broadcast sent so far, in send order.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AdManager.ACTION_SHOW_AD_DIRECT.equals(intent.getAction())) {
                places.add(intent.getStringExtra("ad_place"));
            }
        }
        return places;
    }

    @Test
    public void failedLoadsFallBackToAdmobAndNothingShows() {
        loadAds();
        // Without fill the daily request counter reaches 3 and the all-request counter 6, no popup
        // succeeds and no direct-show broadcast is sent.
        assertEquals(3, stats.getInt("newad_fb_daily_request_para", 0));
        assertEquals(6, stats.getInt("newad_fb_daily_all_request_para", 0));
        assertFalse(WidgetPopupHelper.showAdPopup(app, "setting"));
        assertTrue(directPlaces().isEmpty());
    }

    @Test
    public void loadedSettingAdPopsUpOnceAndIsReported() {
        InterstitialAd.setFillForTest(true);
        // Backdates the first install by 20 minutes, inside the 10m_30m window named by the popup
        // log line checked below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 20 * 60000L;
        loadAds();
        // With fill, the setting and edit_mode places are announced by direct-show broadcasts in
        // that order, and the all-request counter reads 3.
        assertEquals("[setting, edit_mode]", directPlaces().toString());
        assertTrue(app.getSharedPreferences("charging_version_name", 0).contains("setting_fb_interstitial"));
        assertEquals(3, stats.getInt("newad_fb_daily_all_request_para", 0));

        // The first popup for the place succeeds and the second fails, so a loaded ad shows once
        // and the show counter reads 1.
        assertTrue(WidgetPopupHelper.showAdPopup(app, "setting"));
        assertFalse(WidgetPopupHelper.showAdPopup(app, "setting"));
        assertEquals(1, stats.getInt("newad_fb_daily_show_para", 0));
        awaitLog("AnalyticsLogger", "fbad_popup_10m_30m_para=setting");
        // The show event's upload fails on its URL, and the error line carries the action and the
        // placement.
        awaitLog("AnalyticsLogger", UPLOAD_ERROR + "no protocol: ?", "ad_action=show", "ad_placement=setting");
    }

    @Test
    public void unlockAdShowsWhenLoaded() {
        Launcher launcher = TestApps.startLauncher().get();
        WidgetPopupHelper.showUnlockAd(launcher);
        // Before any load nothing shows; after a filled load the same call shows the ad and writes
        // launcher_focus_show_ad.
        assertFalse(launcher.unlockAdShown);
        InterstitialAd.setFillForTest(true);
        loadAds();
        WidgetPopupHelper.showUnlockAd(launcher);
        assertTrue(launcher.unlockAdShown);
        assertTrue(stats.contains("launcher_focus_show_ad"));
    }
}
