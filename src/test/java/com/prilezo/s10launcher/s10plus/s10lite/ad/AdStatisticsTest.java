/*
 * Robolectric tests of the AdStatistics uploads, which finish off the test thread and are
 * therefore polled for as ShadowLog lines, alongside the pref_astatis preferences. The class also
 * supplies awaitLog and UPLOAD_ERROR to AdManagerTest.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.alive.AliveJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {
    /**
     * Prefix of the error line the uploads log; callers append the expected error message to it.
     */
    static final String UPLOAD_ERROR = "ad_our_static_connect_server_err_code_para=";

    /** Waits for a log line of the tag that starts with the prefix and holds each part. */
    static void awaitLog(String tag, String prefix, String... parts) {
        // Polls for up to 10 seconds, 20 ms apart, rescanning every line of the tag each round,
        // since the lines are logged from another thread.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                // A line matches only if it starts with the prefix and contains every part; with
                // no parts the prefix alone decides.
                boolean all = item.msg.startsWith(prefix);
                for (String part : parts) {
                    all &= item.msg.contains(part);
                }
                if (all) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the wait instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The failure message lists the tag's lines, so a near miss can be seen.
        throw new AssertionError("no log " + tag + ": " + prefix + " in " + ShadowLog.getLogsForTag(tag));
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences p = app.getSharedPreferences("pref_astatis", Context.MODE_PRIVATE);

    @Test
    public void launcherStartBuildsTheLaunchAndDailyUploads() {
        TestApps.startLauncher();
        // Starting the launcher stamps last_run_launcher with the current time.
        assertTrue(System.currentTimeMillis() - p.getLong("last_run_launcher", 0) < 60000);
        // The upload URL is empty: the built GET is refused before it is sent, on the task's error path.
        awaitLog("StatsLogger", UPLOAD_ERROR + "no protocol: ?", "product_name=super_s9", "just_service_upload_f=0",
                "product_version=2.6");
        // After the error line a fail response-code line is logged as well.
        awaitLog("StatsLogger", "ad_our_static_connect_server_resp_code_para=fail");
        awaitLog("AnalyticsLogger", UPLOAD_ERROR + "no protocol: ?", "ad_action=null");
        // After the failed uploads neither upload-time key is written.
        assertFalse(p.contains("last_upload_times"));
        assertFalse(p.contains("last_upload_ad_times"));

        // A day after the last summary, the day's counters are reported and cleared.
        p.edit().putLong("last_umeng_upload_times", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // With the summary set 25 hours back the day counts as over; two increments bring the
        // counter, and the static fbRequestCount, to 2.
        AdStatistics.incrementRequestCount(app, "newad_fb_daily_request_para");
        AdStatistics.incrementRequestCount(app, "newad_fb_daily_request_para");
        assertEquals(2, AdStatistics.fbRequestCount);
        AdStatistics.uploadDailyStatistics(app);
        awaitLog("AnalyticsLogger", "newad_fb_daily_request_para=2");
        // After the report the counter key is removed and last_umeng_upload_times is stamped anew.
        assertFalse(p.contains("newad_fb_daily_request_para"));
        assertTrue(System.currentTimeMillis() - p.getLong("last_umeng_upload_times", 0) < 60000);
    }

    @Test
    public void theServiceUploadsOnlyWhenTheLauncherHasNotRunForADay() {
        // setupService creates the service and runs its onCreate.
        AliveJobService job = Robolectric.setupService(AliveJobService.class);
        p.edit().putLong("last_run_launcher", System.currentTimeMillis()).commit();
        // The launcher ran just now, so this job must not upload.
        job.onStartJob(null);
        p.edit().putLong("last_run_launcher", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // 25 hours since the launcher ran, so this job uploads, flagged just_service_upload_f=1.
        job.onStartJob(null);
        awaitLog("StatsLogger", UPLOAD_ERROR + "no protocol: ?", "just_service_upload_f=1");
        int uploads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsLogger")) {
            uploads += item.msg.startsWith(UPLOAD_ERROR) ? 1 : 0;
        }
        // Exactly one error line across both jobs shows that only the second job uploaded.
        assertEquals(1, uploads);
    }
}
