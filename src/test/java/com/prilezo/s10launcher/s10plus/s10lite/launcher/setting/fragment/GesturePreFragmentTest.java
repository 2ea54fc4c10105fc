/*
 * Drives the gesture settings page and then the launcher's gesture handler. Each gesture row
 * starts AppChooserActivity; choose builds it from the captured intent and taps an action. answer
 * then replies to the activity the chooser started for a result, with the data an app picker or
 * shortcut picker would return. The test checks that the reopened page names each stored action
 * and that LauncherActions.handleGesture runs what was stored.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceFragment;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.gesture.AppChooserActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GesturePreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks a gesture row and taps an action in the chooser it opens; returns the chooser. */
    private static AppChooserActivity choose(SettingsActivity settings, PreferenceFragment page, String key, int action) {
        // The row starts the chooser with a plain start, so the chooser is built here from that
        // intent and clicked at position and id action.
        Settings.click(page, key);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        chooser.getListView().performItemClick(null, action, action);
        return chooser;
    }

    private static void answer(Activity activity, Intent data) {
        // Takes the latest activity the given one started for a result and returns RESULT_OK with
        // data to it.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void gesturesAreStoredShownAndRunByTheLauncher() {
        ComponentName alpha = TestApps.install(app, "com.example.alpha", "Alpha");
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment page = Settings.open(settings, "gueture");
        // Action 4 needs no further answer; its summary reads App drawer.
        choose(settings, page, "pref_guesture_swipe_up", 4);
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(alpha);
        // Action 6 asks for apps; the reply lists Alpha under the apps extra, and the row then
        // shows Alpha.
        answer(choose(settings, page, "pref_guesture_pinch_in", 6), new Intent().putParcelableArrayListExtra("apps", apps));
        Intent call = new Intent(Intent.ACTION_DIAL).putExtra("shortcut_extra_name", "Call home");
        // Action 7 asks for a shortcut; the reply's EXTRA_SHORTCUT_INTENT is a dial intent whose
        // shortcut_extra_name gives the row its Call home summary.
        answer(choose(settings, page, "pref_guesture_desktop_double_tap", 7), new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call));

        settings.onBackPressed();
        page = Settings.open(settings, "gueture");
        assertEquals("App drawer", page.findPreference("pref_guesture_swipe_up").getSummary());
        assertEquals("Alpha", page.findPreference("pref_guesture_pinch_in").getSummary());
        assertEquals("Call home", page.findPreference("pref_guesture_desktop_double_tap").getSummary());
        // A row that was never set shows None.
        assertEquals("None", page.findPreference("pref_guesture_pinch_out").getSummary());

        Launcher launcher = Settings.backToLauncher();
        // Gesture 5 starts the app stored for pinch in, gesture 7 the stored dial intent, and
        // gesture 3 opens the drawer once idle runs the posted work.
        LauncherActions.handleGesture(5, launcher);
        assertEquals(alpha, shadowOf(launcher).getNextStartedActivity().getComponent());
        LauncherActions.handleGesture(7, launcher);
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());
        LauncherActions.handleGesture(3, launcher);
        Settings.idle();
        assertEquals(android.view.View.VISIBLE, launcher.appsCustomizeHost.getVisibility());
    }
}
