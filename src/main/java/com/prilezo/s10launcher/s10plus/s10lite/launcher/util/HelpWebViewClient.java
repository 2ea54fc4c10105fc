package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity helpActivity)
    {
        super();
        this.activity = helpActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress shows for default loads but not for cache retries.
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT)
            this.activity.showProgress();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Retry from the cache when the network load fails.
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            // Once LOAD_CACHE_ELSE_NETWORK is set, a later error skips this branch, so the retry
            // happens only once.
            view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            view.loadUrl(failingUrl);
        }
        this.activity.hideProgress();
    }
}
