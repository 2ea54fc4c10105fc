/*
 * Runs the daily ad ping as a GET request: UrlBuilder puts the parameters into the URL, and the
 * request uses 30-second timeouts and no-cache headers. On HTTP 200 it stores the caller's
 * timestamp as last_upload_ad_times, which closes the 24-hour window checked by
 * AdStatistics.uploadDailyStatistics. Otherwise it logs the status code or the exception message
 * under one error event and stores nothing, so the ping is tried again on a later daily call.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;
import android.os.Bundle;

import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.UrlBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class AdUploadTask implements Runnable {
    final String url;
    final Bundle params;
    final Context context;
    /**
     * This is the time the caller captured before scheduling, so the window is measured from the
     * decision to upload, not from completion.
     */
    final long time;

    AdUploadTask(String url, Bundle params, Context context, long time) {
        this.url = url;
        this.params = params;
        this.context = context;
        this.time = time;
    }

    @Override
    public final void run() {
        // Any exception (bad URL, I/O failure or timeout) is caught below; its message is logged
        // and no timestamp is saved.
        try {
            URL url = UrlBuilder.build(this.url, params);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);

            // These headers ask any cache along the way not to answer for the server.
            urlConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            urlConnection.addRequestProperty("Pragma", "no-cache");
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            InputStream inputStream = null;
            try {
                inputStream = urlConnection.getInputStream();
                int responsecode = urlConnection.getResponseCode();

                //上报错误代码
                if (responsecode != HttpURLConnection.HTTP_OK) {
                    // A non-200 code is logged and last_upload_ad_times is left unchanged.
                    AnalyticsLogger.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", String.valueOf(responsecode));
                } else {
                    //没有出错
                    PrefsStore.from(context).put("pref_astatis", "last_upload_ad_times", time);
                }
            } finally {
                // Runs whether or not the response handling threw.
                StreamUtils.closeQuietly(inputStream);
            }
        } catch (Exception exception) {
            //请求异常代码上报
            AnalyticsLogger.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", exception.getMessage());

        }

    }
}
