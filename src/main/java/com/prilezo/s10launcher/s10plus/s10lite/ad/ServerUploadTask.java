/*
 * Sends one ad event, built by AdStatistics.reportAdEvent, as a GET request with 30-second
 * timeouts and no-cache headers, then reads the response body as UTF-8. Unlike the launch and
 * daily tasks, it records no timestamp, so each event is a single try with no retry. A non-200
 * code or an exception is logged under the shared server error event.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.os.Bundle;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.UrlBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class ServerUploadTask implements Runnable {

    final String url;
    final Bundle params;

    ServerUploadTask(String url, Bundle params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            // Declared before the inner try so that the finally block can close it.
            BufferedReader bufferReader = null;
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
                    // Only logged; reading the body continues afterward.
                    AnalyticsLogger.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", String.valueOf(responsecode));
                }
                // 读取结果
                if (null != inputStream) {
                    bufferReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuffer sb = new StringBuffer();
                    String line = "";
                    // readLine strips the line terminators, so the lines are joined with no
                    // separator.
                    while ((line = bufferReader.readLine()) != null) {
                        sb.append(line);
                    }
                }
            } finally {
                // The raw stream and the reader are both closed here, on every path through the
                // inner try.
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(bufferReader);
            }
        } catch (Exception exception) {
            //请求异常代码上报
            AnalyticsLogger.logEvent(LauncherApplication.getAppContext(), "ad_our_static_connect_server_err_code_para", exception.getMessage());

        }
    }
}
