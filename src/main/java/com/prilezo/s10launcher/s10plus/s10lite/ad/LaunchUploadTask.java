/*
 * Sends the launch record built by AdStatistics.uploadLaunchStatistics as a GET request with
 * 30-second timeouts and no-cache headers, reporting the outcome through StatsLogger. On HTTP 200
 * it stores the caller's timestamp as last_upload_times, which starts the 24-hour window that
 * uploadLaunchStatistics checks, and logs "succ". A non-200 code or an exception logs the code or
 * message together with "fail", and no timestamp is stored, so a later launch sends the record
 * again.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;
import android.os.Bundle;

import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.UrlBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class LaunchUploadTask implements Runnable {
    final String url;
    final Bundle params;
    final Context context;
    /**
     * The time the caller captured when it decided to upload; it is stored unchanged on success.
     */
    final long time;

    LaunchUploadTask(String url, Bundle params, Context context, long time) {
        this.url = url;
        this.params = params;
        this.context = context;
        this.time = time;
    }

    @Override
    public final void run() {
        // Errors from building, connecting or reading are all caught below and logged as failures.
        try {
            URL url = UrlBuilder.build(this.url, params);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);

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
                    // Two events are logged: the raw code, and a "fail" outcome.
                    com.charging.util.StatsLogger.log(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", String.valueOf(responsecode));
                    com.charging.util.StatsLogger.log(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "fail");
                } else {
                    // Saving the time here means launcher starts in the next 24 hours do not
                    // upload.
                    PrefsStore.from(context).put("pref_astatis", "last_upload_times", time);
                    com.charging.util.StatsLogger.log(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "succ");
                }
            } finally {
                // Runs on both the success and failure branches.
                StreamUtils.closeQuietly(inputStream);
            }
        } catch (Exception exception) {
            //请求异常代码上报
            com.charging.util.StatsLogger.log(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", exception.getMessage());
            com.charging.util.StatsLogger.log(LauncherApplication.getAppContext(), "ad_our_static_connect_server_resp_code_para", "fail");
        }

    }
}
