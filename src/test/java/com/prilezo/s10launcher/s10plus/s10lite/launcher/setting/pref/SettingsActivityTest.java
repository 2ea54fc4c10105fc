/*
 * Robolectric tests of the settings activity itself: moving between pages and their toolbar
 * titles, opening straight at a page, keeping an open dialog across recreation, the
 * default-launcher switch, and the pro gate on rows. Most tests start from the launcher through
 * the Settings helpers. HomeReset's enabled state is read from the package manager to follow the
 * default-home flow. The paid flag set in the last test is put back by the @After method.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.LauncherSettingFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.MorePreFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.HomeReset;

import org.a.a.a.i;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so the paid flag set near the end of proRowsRefuse... does not carry
     * into another test.
     */
    @After
    public void unpaid() {
        i.setPaidForTest(false);
    }

    @Test
    public void mainPageOpensFromTheLauncherAndMovesBetweenPages() {
        SettingsActivity settings = Settings.openFromLauncher();
        PreferenceFragment main = Settings.page(settings);
        assertTrue(main instanceof LauncherSettingFragment);
        // Each page shows its own title from the moment it opens, not the app's name.
        assertEquals("Launcher settings", toolbarTitle(settings));
        // Every listed key opens a page whose fragment class name ends in PreFragment; the key is
        // the assertion message.
        for (String page : new String[]{"desktop", "dock", "drawer", "folder", "theme", "gueture", "notification", "more", "about"}) {
            assertTrue(page, main.findPreference(page).getFragment().endsWith("PreFragment"));
        }
        PreferenceFragment more = Settings.open(settings, "more");
        assertTrue(more instanceof MorePreFragment);
        assertEquals("More", toolbarTitle(settings));
        // Back from a page returns to the main page and its title.
        settings.onBackPressed();
        assertTrue(Settings.page(settings) instanceof LauncherSettingFragment);
        assertEquals("Launcher settings", toolbarTitle(settings));

        // A caller may open the settings at a page, as a double tap with no action does.
        SettingsActivity.startWithScreen(context, "gueture");
        // startWithScreen starts from the given context, here the application, so the intent is
        // taken from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsActivity gestures = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("GesturePreFragment", Settings.page(gestures).getClass().getSimpleName());
        assertEquals("Gestures", toolbarTitle(gestures));
    }

    @Test
    public void aTurnedPageKeepsItsOpenDialog() {
        Launcher launcher = TestApps.startLauncher().get();
        launcher.openLauncherSettings();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        Settings.click(Settings.open(controller.get(), "theme"), "pref_theme_select_font");
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        controller.recreate();
        assertEquals("ThemePreFragment", Settings.page(controller.get()).getClass().getSimpleName());
        // After recreation the dialog is a new instance that is showing, not the old object.
        assertNotSame(fonts, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static String toolbarTitle(SettingsActivity settings) {
        // String.valueOf turns a null title into "null", so a missing title fails the comparison
        // instead of throwing.
        return String.valueOf(((android.support.v7.widget.Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void defaultLauncherSwitchAsksTheSystemThroughHomeReset() {
        SettingsActivity settings = Settings.openFromLauncher();
        PreferenceFragment main = Settings.page(settings);
        CheckBoxPreference home = (CheckBoxPreference) main.findPreference("pref_set_default_launcher");
        // The switch starts checked, with this launcher's name as its summary, since the test
        // launcher is the current home.
        assertTrue(home.isChecked());
        assertEquals("S10 Launcher", String.valueOf(home.getSummary()));
        ComponentName reset = new ComponentName(context, HomeReset.class);
        PackageManager pm = context.getPackageManager();
        // HomeReset starts in the default enabled state, which makes its later change visible.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(reset));

        // Turned off, then Cancel in the popup: this launcher is still the default home.
        Settings.click(main, "pref_set_default_launcher");
        // The negative button cancels, and the switch stays checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_builder_negative).performClick();
        Settings.idle();
        assertTrue(home.isChecked());
        Settings.click(main, "pref_set_default_launcher");
        Settings.confirm();
        // Confirming enables HomeReset and then starts a home chooser.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(reset));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        // Once the settings show again, HomeReset is off again.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(reset));
    }

    @Test
    public void proRowsRefuseChangesAndClicksUntilThePurchaseIsMade() {
        SettingsActivity settings = Settings.openFromLauncher();
        assertFalse(settings.isProVersion());
        CheckBoxPreference toolbar = (CheckBoxPreference) Settings.open(settings, "more").findPreference("pref_enable_notification_toolbar");
        // The counter is kept in an array so the anonymous listener can change it.
        final int[] clicks = new int[1];
        toolbar.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                clicks[0]++;
                return false;
            }
        });
        // While unpaid, applyProBadge makes the change listener refuse the new value and the click
        // listener consume the click without calling the listener set above, so the count stays 0.
        SettingsActivity.applyProBadge(settings, toolbar);
        assertFalse(toolbar.getOnPreferenceChangeListener().onPreferenceChange(toolbar, true));
        assertTrue(toolbar.getOnPreferenceClickListener().onPreferenceClick(toolbar));
        assertEquals(0, clicks[0]);

        i.setPaidForTest(true);
        SettingsActivity paid = Settings.openFromLauncher();
        assertTrue(paid.isProVersion());
        // Once paid, the change is accepted and the click passes through to the listener set
        // above, which runs exactly once.
        SettingsActivity.applyProBadge(paid, toolbar);
        assertTrue(toolbar.getOnPreferenceChangeListener().onPreferenceChange(toolbar, true));
        assertFalse(toolbar.getOnPreferenceClickListener().onPreferenceClick(toolbar));
        assertEquals(1, clicks[0]);
    }
}
