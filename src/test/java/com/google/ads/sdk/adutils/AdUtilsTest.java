/*
 * Drives both interstitial helpers with a recording listener on Robolectric, then checks the
 * callbacks they make and the timestamps they write to the default shared preferences.
 */
package com.google.ads.sdk.adutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /**
     * Appends each callback name with a trailing space, so the order of calls can be compared as
     * one string.
     */
    static final class Recorder extends AdListener {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onDisplay() {
            calls.append("display ");
        }

        @Override
        public void onError() {
            calls.append("error ");
        }

        @Override
        public void onLoaded() {
            calls.append("loaded ");
        }
    }

    @Test
    public void interstitialsReportToTheListenerAndStoreShowTimes() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Recorder fb = new Recorder();
        FbUtils.getInstance(app).setListener(fb).loadShowFbAd();
        // Idling the main looper runs whatever the load queued there before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // With no fill the first helper reports only an error; it stores last_active but, having
        // shown nothing, no last_show.
        assertEquals("error ", fb.calls.toString());
        assertTrue(prefs.contains("last_active"));
        assertFalse(prefs.contains("last_show"));

        Recorder admob = new Recorder();
        // The fill flag is reset in finally, so a failing load leaves no filled state for later
        // code.
        InterstitialAd.setFillForTest(true);
        try {
            AdmobUtils.getInstance(app).setListener(admob).loadShowAdMob();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            InterstitialAd.setFillForTest(false);
        }
        assertEquals("loaded display ", admob.calls.toString());
        // last_show is stored in seconds; a delta of 5 covers the time between the show and this
        // check.
        assertEquals(System.currentTimeMillis() / 1000, prefs.getLong("last_show", 0), 5);
    }
}
