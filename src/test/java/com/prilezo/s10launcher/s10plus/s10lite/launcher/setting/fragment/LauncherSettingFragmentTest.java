/*
 * Robolectric tests of the launcher's main settings page: the rate and prime rows, and the
 * security row behind a lock pattern. Each test opens the settings through the Settings helpers,
 * clicks rows by key, then checks the next started activity, the latest toast or a stored
 * preference. The first test sets the paid flag partway through and opens a fresh settings screen
 * before clicking prime again. The second test follows a chain of activity results, from pattern
 * set-up to unlock to the security page and its rows.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ChoseAppsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.ChooseLockPattern;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.a.a.a.i;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test and puts the flag back to unpaid, so a test that called
     * setPaidForTest(true) does not change what the next test sees.
     */
    @After
    public void unpaid() {
        i.setPaidForTest(false);
    }

    @Test
    public void rateOpensTheStoreAndUpgradeAsksForThePurchase() {
        SettingsActivity settings = Settings.openFromLauncher();
        Settings.click(Settings.page(settings), "pref_rate");
        // The rate row starts an activity whose data is a store details URI built from this app's
        // package name; getNextStartedActivity also removes that intent from the shadow's queue.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        Settings.click(Settings.page(settings), "pref_prime");
        // While unpaid, the prime row shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        i.setPaidForTest(true);
        // A new settings screen is opened after the flag changes, and only that screen's prime row
        // is clicked.
        SettingsActivity paid = Settings.openFromLauncher();
        Settings.click(Settings.page(paid), "pref_prime");
        assertEquals("You already have S10 Launcher Prime", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLockAsksForThePatternThenOpensSecurity() {
        SettingsActivity settings = Settings.openFromLauncher();
        PreferenceFragment main = Settings.page(settings);
        Settings.click(main, "security");
        // With no pattern stored, the security row shows a dialog first, and its positive button
        // starts the pattern set-up for a result.
        Settings.confirm();
        ShadowActivity.IntentForResult choose = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ChooseLockPattern.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(1102, choose.requestCode);

        // Once any value is stored under pref_lock_pattern, the same row goes to the unlock screen
        // instead of the set-up screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_lock_pattern", "0124").commit();
        Settings.click(main, "security");
        ShadowActivity.IntentForResult unlock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        // Only this RESULT_OK, fed back to the settings activity, makes it start the security
        // page; without it the next assertion would find no started activity.
        shadowOf(settings).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        Intent security = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonSecurityAndPrivacyPrefActivity.class.getName(), security.getComponent().getClassName());

        // turned, the screen shows its restored page alone
        CommonSecurityAndPrivacyPrefActivity page = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class, security).setup().recreate().get();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fragment_container)).getChildCount());
        PreferenceFragment fragment = (PreferenceFragment) page.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // Lets pending fragment work finish so the restored fragment's rows can be found and
        // clicked.
        Settings.idle();
        Settings.click(fragment, "pref_common_change_unlock_pattern");
        assertEquals(1100, shadowOf(page).getNextStartedActivityForResult().requestCode);
        Settings.click(fragment, "pref_common_select_application");
        ShadowActivity.IntentForResult apps = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), apps.intent.getComponent().getClassName());
        // The picker's result carries a semicolon-terminated list under intent_key_apps, and the
        // same string is read back unchanged through getSelectedApps.
        shadowOf(page).receiveResult(apps.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", "com.example/.Main;"));
        assertEquals("com.example/.Main;", LauncherSettings.getSelectedApps(page));
        Settings.click(fragment, "pref_common_lock_hidden_app");
        // One click on the lock-hidden-apps row leaves the stored flag true.
        assertTrue(LauncherSettings.isHideAppsLocked(page));
    }
}
