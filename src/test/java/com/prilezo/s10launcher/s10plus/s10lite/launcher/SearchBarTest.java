/*
 * Checks the launcher's search bar. The first tap shows a notice dialog and starts nothing.
 * Accepting the notice clears the first-search flag and starts the search action held in the
 * constant. After that, a tap on the bar, a tap on the search button or a long press each start
 * that action straight away.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {
    private static final String GOOGLE_SEARCH = "com.google.android.googlequicksearchbox.GOOGLE_SEARCH";

    @Test
    public void searchBarOpensGoogleSearchAfterTheFirstTimeNotice() {
        Context context = RuntimeEnvironment.getApplication();
        TestApps.install(context, "com.google.android.googlequicksearchbox", "Google");
        Launcher launcher = TestApps.startLauncher().get();
        launcher.findViewById(R.id.search_bar).performClick();
        EditModeTest.idle(300);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // Nothing has been started while the notice is showing; the search starts only from the
        // notice's positive button.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditModeTest.idle(0);
        // Accepting the notice records that the first search is done, which is what lets the next
        // taps skip the dialog.
        assertFalse(LauncherSettings.isFirstGoogleSearch(context));
        assertEquals(GOOGLE_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        // Later taps open search at once, each time.
        launcher.findViewById(R.id.search_button).performClick();
        EditModeTest.idle(300);
        assertEquals(GOOGLE_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
        // A long press on the bar starts the same action as a tap.
        launcher.findViewById(R.id.search_bar).performLongClick();
        EditModeTest.idle(300);
        assertEquals(GOOGLE_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
