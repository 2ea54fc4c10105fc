/*
 * Downloads a URL's body as one string with a GET request. The address comes from UrlBuilder.build
 * with the given parameters, and request headers turn caching off. The body is read as UTF-8 line
 * by line, and network or HTTP errors surface from fetch as IOException.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpTextFetcher {
    private static String readTextFromUrl(String url, Bundle params) throws IOException {
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) UrlBuilder.build(url, params).openConnection();

            // Both connecting and reading time out after 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            connection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            connection.addRequestProperty("Pragma", "no-cache");

            connection.setRequestMethod("GET");
            connection.connect();
            inputStream = connection.getInputStream();

            if (inputStream == null) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                // readLine strips line terminators and they are not added back, so a body "a\nb"
                // comes back as "ab".
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            return buffer.toString();
        } finally {
            // Closing in finally runs after a normal return and after an exception alike.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(reader);
        }
    }

    public static String fetch(String url, Bundle params) throws IOException {
        return readTextFromUrl(url, params);
    }
}
