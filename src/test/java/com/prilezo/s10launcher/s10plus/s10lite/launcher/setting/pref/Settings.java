package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import org.a.a.a.i;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens the settings as the launcher does, and clicks through their pages and dialogs. */
public final class Settings {
    private Settings() {
    }

    /** The launcher that opened the settings last. */
    public static ActivityController<Launcher> launcher;

    public static SettingsActivity openFromLauncher() {
        launcher = TestApps.startLauncher();
        launcher.get().openLauncherSettings();
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** Opens the settings with the prime purchase made, so that no row is behind the pro gate. */
    public static SettingsActivity openPaidFromLauncher() {
        i.setPaidForTest(true);
        try {
            return openFromLauncher();
        } finally {
            i.setPaidForTest(false);
        }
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

    /** Clicks a switch row, bound first as the list binds the rows it shows. */
    public static void clickSwitch(PreferenceFragment page, String key) {
        page.findPreference(key).getView(null, page.getListView());
        click(page, key);
    }

    /** Opens the dialog of a size row, moves its seek bar and confirms. */
    public static void seek(PreferenceFragment page, String key, int progress) {
        click(page, key);
        ((SeekBar) inDialog(R.id.drawerIconSizeseekBar)).setProgress(progress);
        confirm();
    }

    /** Sets the two number pickers of the dialog that a grid row opens, and confirms. */
    public static void grid(PreferenceFragment page, String key, int rows, int columns) {
        click(page, key);
        ((NumberPicker) inDialog(R.id.picker1)).setValue(rows);
        ((NumberPicker) inDialog(R.id.picker2)).setValue(columns);
        confirm();
    }

    public static <T> T inDialog(int id) {
        return (T) ShadowDialog.getLatestDialog().findViewById(id);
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

    /** Back from the settings: the launcher, stopped meanwhile, starts again and binds what changed. */
    public static Launcher backToLauncher() {
        launcher.pause().stop().restart().resume();
        idle();
        TestApps.waitForLoader();
        return launcher.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
