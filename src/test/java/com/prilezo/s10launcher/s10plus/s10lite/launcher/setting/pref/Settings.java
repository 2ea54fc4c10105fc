package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the settings as the launcher does, and clicks through their pages and dialogs. */
public final class Settings {
    private Settings() {
    }

    public static SettingsActivity openFromLauncher() {
        Launcher launcher = TestApps.startLauncher().get();
        launcher.openLauncherSettings();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** The page shown. */
    public static PreferenceFragment page(SettingsActivity settings) {
        idle();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentByTag(settings.fragmentTag);
    }

    /** Opens a page from the main page by its item's key. */
    public static PreferenceFragment open(SettingsActivity settings, String key) {
        click(page(settings), key);
        return page(settings);
    }

    public static void click(PreferenceFragment page, String key) {
        page.findPreference(key).performClick(page.getPreferenceScreen());
        idle();
    }

    /** Taps the positive button of the dialog shown last. */
    public static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_builder_positive).performClick();
        idle();
        return dialog;
    }

    /** Taps a row of the list in the dialog shown last. */
    public static void tapRow(int position) {
        FrameLayout content = (FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_builder_content);
        ((ListView) content.getChildAt(0)).performItemClick(null, position, position);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
