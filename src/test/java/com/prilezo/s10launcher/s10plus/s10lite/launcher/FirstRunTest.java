/*
 * Tests the first screens under Robolectric. On a first run the terms view covers the home content
 * until its go button is pressed. A normal start with no installed apps shows report dialogs and
 * the teaching view. Each step is checked through the default shared preferences, which the
 * launcher writes when a button is pressed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void termsShowFirstAndGoShowsTheHomeScreen() {
        Launcher launcher = TestApps.startLauncherFirstRun().get();
        View terms = launcher.findViewById(R.id.terms_view);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.home_content).getVisibility());
        Spanned detail = (Spanned) ((TextView) launcher.findViewById(R.id.terms_detail)).getText();
        // The terms text holds exactly two clickable spans; the second starts an activity whose
        // switch_webview_select extra must be 206, with 0 read when the extra is absent.
        ClickableSpan[] links = detail.getSpans(0, detail.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(terms);
        assertEquals(206, org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity()
                .getIntExtra("switch_webview_select", 0));

        // Go stores TERMS_ACCEPTED_KEY as true and swaps the terms view for the home content.
        launcher.findViewById(R.id.terms_go).performClick();
        assertTrue(prefs.getBoolean(Launcher.TERMS_ACCEPTED_KEY, false));
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.home_content).getVisibility());
    }

    @Test
    public void noAppsAsksForAReportAndTheTeachingViewStoresItsDismissal() throws Exception {
        // No apps are installed here, so the start itself shows the report dialog; its positive
        // button stores load_allApps_fail and closes it.
        Launcher launcher = TestApps.startLauncher().get();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        report.findViewById(R.id.dialog_builder_positive).performClick();
        assertTrue(prefs.getBoolean("load_allApps_fail", false));
        assertTrue(!report.isShowing());
        // The drawer opened with nothing in it asks for its own report.
        launcher.findViewById(R.id.all_apps_button).performClick();
        // The drawer opens only after the click delay, and only then does its blank-drawer dialog
        // exist to be confirmed.
        EditModeTest.idle(Launcher.CLICK_DELAY + 50);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_builder_positive).performClick();
        assertTrue(prefs.getBoolean("drawer_open_blank", false));

        launcher.showTeachingView();
        View cling = launcher.findViewById(R.id.cling);
        cling.findViewById(R.id.cling_dismiss).performClick();
        EditModeTest.idle(Launcher.CLICK_DELAY + 50);
        // Dismissing removes the cling from the layout, so looking it up gives null.
        assertNull(launcher.findViewById(R.id.cling));
        // The loop sleeps in real time, up to 50 times 20 ms, because TEACHING_KEY is not yet
        // written when the looper has run its tasks.
        for (int i = 0; i < 50 && !prefs.getBoolean(Launcher.TEACHING_KEY, false); i++) {
            Thread.sleep(20);
        }
        assertTrue(prefs.getBoolean(Launcher.TEACHING_KEY, false));
    }
}
