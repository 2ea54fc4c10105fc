/*
 * Maps the page code from the intent to a bundled HTML file and a matching title, then loads that
 * file into the web view. Whether the title is shown is decided separately, by the second extra.
 * The progress view changes only through showProgress and hideProgress, and onCreate never calls
 * either of them.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * Shows one of the app's pages in a web view: "switch_webview_select" 201 help, 202 about, 205
 * terms of service, 206 privacy policy. "show_or_hide_title" 101 shows the page title above it.
 * The pages ship with the app, in res/raw.
 */
public class HelpActivity extends Activity {
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        progress = findViewById(R.id.help_progress);
        // Both the default 201 and any unknown code end up as the help page, because the chained
        // ternaries match only 202, 205 and 206.
        int page = getIntent().getIntExtra("switch_webview_select", 201);
        String file = page == 202 ? "about" : page == 205 ? "terms" : page == 206 ? "privacy" : "help";
        int title = page == 202 ? R.string.pref_about_title : page == 205 ? R.string.pref_terms_of_service_title
                : page == 206 ? R.string.pref_privacy_policy_title : R.string.pref_help_title;
        TextView titleView = (TextView) findViewById(R.id.help_title);
        titleView.setText(title);
        // Any value other than 101 hides the title; for example, 102 gives GONE. A missing extra
        // shows the title.
        titleView.setVisibility(getIntent().getIntExtra("show_or_hide_title", 101) == 101 ? View.VISIBLE : View.GONE);
        WebView webView = (WebView) findViewById(R.id.help_webview);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.loadUrl("file:///android_res/raw/" + file + ".html");
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
