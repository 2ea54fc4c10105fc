/*
 * Builds the About settings screen from the preference_about XML and attaches one listener class
 * per known preference key, skipping any key the XML lacks. The static helpers open HelpActivity
 * with a title flag of 101 and a page selector of 201, 205 or 206. rateApp sends the user to the
 * store listing and then records the rating in two places: the launcher prefs and a marker file
 * under the base directory.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.util.Log;

import com.liblauncher.prefs.PrefsStore;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.HelpActivity;

import java.io.File;
import java.io.IOException;

public class AboutPreFragment extends DividerListFragment {
    /**
     * Each help helper builds a fresh explicit intent with the same title flag, and only the page
     * selector differs. No new-task flag is set, so callers pass a Context that can start
     * activities directly, such as an Activity.
     */
    public static void openHelpPage(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 201);
        context.startActivity(intent);
    }

    public static void openTermsPage(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 205);
        context.startActivity(intent);
    }

    public static void openPrivacyPage(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 206);
        context.startActivity(intent);
    }

    /**
     * Opens the store listing for this app's own package name. It then writes key_already_rate
     * into the launcher's named prefs file before handling the marker file.
     */
    public static void rateApp(Context context) {
        AppUtils.openPlayStore(context, context.getPackageName());
        PrefsStore.getInstance(context).putBoolean(PrefsStore.getPrefsName(context), "key_already_rate", true);
        // Marker file remembering that the user already rated the app
        File file = new File(FileUtils.getBaseDir() + "/.rate/");
        // Creation is skipped when the path already exists, so repeated ratings keep a single
        // marker. An IOException is only printed, which leaves the prefs flag as the only record
        // of the rating.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.e("DEVLauncher", "logg: 1");
        super.onCreate(bundle);
        // The XML must be loaded before any findPreference call. Otherwise every lookup below
        // returns null and no listener gets attached.
        addPreferencesFromResource(R.xml.preference_about);
        Preference findPreference = findPreference("pref_about");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new HelpLinkClickListener(this));
        }
        Preference findPreference2 = findPreference("pref_version");
        if (findPreference2 != null) {
            // The version name from hostActivity is formatted into the title string. Tapping this
            // row is handled by ClearDefaultLauncherClickListener rather than a help-page
            // listener.
            findPreference2.setTitle(getString(R.string.pref_version_title, AppUtils.getVersionName(this.hostActivity)));
            findPreference2.setOnPreferenceClickListener(new ClearDefaultLauncherClickListener(this));
        }
        Preference findPreference3 = findPreference("pref_help");
        if (findPreference3 != null) {
            findPreference3.setOnPreferenceClickListener(new HelpPageClickListener(this));
        }
        Preference findPreference4 = findPreference("pref_terms_of_service");
        if (findPreference4 != null) {
            findPreference4.setOnPreferenceClickListener(new TermsPageClickListener(this));
        }
        Preference findPreference5 = findPreference("pref_privacy_policy");
        if (findPreference5 != null) {
            findPreference5.setOnPreferenceClickListener(new PrivacyPageClickListener(this));
        }
        // The pref_user_guide row is given AboutExitClickListener, not the help-page listener used
        // for pref_help.
        Preference findPreference6 = findPreference("pref_user_guide");
        if (findPreference6 != null) {
            findPreference6.setOnPreferenceClickListener(new AboutExitClickListener(this));
        }
        Preference findPreference7 = findPreference("pref_rate");
        if (findPreference7 != null) {
            findPreference7.setOnPreferenceClickListener(new AboutRateClickListener(this));
        }
        Preference findPreference8 = findPreference("pref_share");
        if (findPreference8 != null) {
            findPreference8.setOnPreferenceClickListener(new AboutShareAppClickListener(this));
        }
        Preference findPreference9 = findPreference("pref_feedback");
        if (findPreference9 != null) {
            findPreference9.setOnPreferenceClickListener(new AboutFeedbackClickListener(this));
        }
    }
}
