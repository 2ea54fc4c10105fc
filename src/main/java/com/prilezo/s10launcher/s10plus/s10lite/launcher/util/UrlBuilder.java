/*
 * Turns a base URL and a bundle of parameters into a java.net.URL that carries them in its query
 * string.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.net.Uri;
import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** The base URL with each param appended to its query, encoded. */
    public static URL build(String base, Bundle params) throws MalformedURLException {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                // String.valueOf turns a null value into the text "null". Uri.Builder
                // percent-encodes both keys and values.
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        return new URL(builder.build().toString());
    }
}
