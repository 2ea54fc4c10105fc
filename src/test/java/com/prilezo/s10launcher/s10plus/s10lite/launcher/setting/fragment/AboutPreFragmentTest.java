/*
 * Robolectric tests of the About settings screen and of HelpActivity. The first test opens About
 * through the Settings helper and clicks each row. After each click it checks the intent
 * Robolectric recorded, or the stored flag or preference the row changes. The second test starts
 * HelpActivity with page and title extras. It then calls the WebView's client callbacks directly
 * to check the progress view.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachAboutItemOpensItsPage() {
        SettingsActivity settings = Settings.openFromLauncher();
        PreferenceFragment about = Settings.open(settings, "about");
        assertEquals("Version 1.0", about.findPreference("pref_version").getTitle());
        String[] keys = {"pref_about", "pref_help", "pref_terms_of_service", "pref_privacy_policy"};
        // Paired by index with `keys`: each row must send its page code in the
        // "switch_webview_select" extra. With a default of 0, a missing extra fails the assertion.
        int[] pages = {202, 201, 205, 206};
        for (int i = 0; i < keys.length; i++) {
            Settings.click(about, keys[i]);
            // getNextStartedActivity returns the recorded intents in order, so each one is read
            // right after its click.
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(keys[i], pages[i], page.getIntExtra("switch_webview_select", 0));
        }
        Settings.click(about, "pref_share");
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text must end with
        // the app's package name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        Settings.click(about, "pref_rate");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        // Rating both opens the market link and sets the "key_already_rate" flag.
        assertTrue(AppUtils.isFlagSet(app, "key_already_rate"));
        Settings.click(about, "pref_feedback");
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("S10 Launcher 1.0 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The feedback mail's text must include a system info block after the message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("--- System Info ---"));
        Settings.click(about, "pref_user_guide");
        // The user guide row stores an exit request in the default preferences and finishes the
        // settings activity.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_exit_requested", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpShowsThePageWithItsTitleAndProgress() {
        // Page 206 is the code the privacy policy row sends in the first test, so privacy.html and
        // its title are expected.
        Intent intent = new Intent(app, HelpActivity.class).putExtra("show_or_hide_title", 101).putExtra("switch_webview_select", 206);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView web = (WebView) help.findViewById(R.id.help_webview);
        assertEquals("file:///android_res/raw/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy policy", ((TextView) help.findViewById(R.id.help_title)).getText().toString());
        View progress = help.findViewById(R.id.help_progress);
        // The callbacks are called by hand: the progress view shows when the page starts and is
        // gone when it finishes.
        shadowOf(web).getWebViewClient().onPageStarted(web, "file:///android_res/raw/privacy.html", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_res/raw/privacy.html");
        assertEquals(View.GONE, progress.getVisibility());
    }
}
