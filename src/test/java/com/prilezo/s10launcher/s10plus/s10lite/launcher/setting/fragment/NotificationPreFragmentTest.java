/*
 * Robolectric test of the notification settings page, where badge rows store picked apps and
 * widget ids, and the launcher is told about the change. The settings open with the paid flag set
 * so every row can be used. A row without notification access leads to the system's listener
 * settings. Once the access is written into the secure settings, the same row starts an app
 * picker, and pickFirstApp drives that picker. The last step goes back and reopens the page to
 * show that the checked states come from what was stored.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.hide.ChoseNotificationAppActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.MoreAppsCountActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.Settings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the screen that the settings started, taps its first app and OK. */
    private <T extends Activity> void pickFirstApp(SettingsActivity settings, Class<T> type, String key) {
        // The picker must be the next activity that the settings started, with the expected
        // pref_key extra; a null key passes only when the extra is absent.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("pref_key"));
        // setup() runs the picker up to resume, so its grid has laid out children and the first
        // one can be clicked.
        T picker = Robolectric.buildActivity(type, intent).setup().get();
        android.widget.GridView apps = (android.widget.GridView) picker.findViewById(R.id.apps_content);
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        picker.findViewById(R.id.button_ok).performClick();
    }

    @Test
    public void badgeItemsAreStoredAndReachTheLauncher() {
        // The dialer's component is kept to build the stored value that is expected further down.
        ComponentName phone = TestApps.install(app, "com.example.phone", "Dialer");
        TestApps.install(app, "com.fsck.k9", "K-9");
        TestApps.install(app, "com.whatsapp", "WhatsApp");
        SettingsActivity settings = Settings.openPaidFromLauncher();
        PreferenceFragment page = Settings.open(settings, "notification");

        // without notification access the box stays off and the dialog leads to the access settings
        Settings.clickSwitch(page, "pref_more_missed_call_count");
        // Without notification access the click leaves the box unchecked.
        assertFalse(((CheckBoxPreference) page.findPreference("pref_more_missed_call_count")).isChecked());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Settings.idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());

        // Adding this package's listener service to enabled_notification_listeners is what gives
        // the app notification access in this test.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.prilezo.s10launcher.s10plus.s10lite.accessibility.NotificationAccessService");
        Settings.clickSwitch(page, "pref_more_missed_call_count");
        pickFirstApp(settings, ChoseNotificationAppActivity.class, "pref_more_missed_call_count_string");
        // The stored value has the form package;class;label, for the first app in the picker.
        assertEquals(phone.getPackageName() + ";" + phone.getClassName() + ";Dialer",
                LauncherSettings.getPrefString(app, "pref_more_missed_call_count_string"));
        assertTrue(LauncherSettings.getMissedCallSetting(app));
        assertTrue(((CheckBoxPreference) page.findPreference("pref_more_missed_call_count")).isChecked());
        // The last broadcast sent is the one that tells the launcher to update its unread counts.
        Intent unread = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_UPDATE_UNREAD", unread.getAction());
        // K-9 has its own key
        Settings.clickSwitch(page, "pref_more_unread_k9mail_count");
        // The K-9 row starts the same kind of picker, but under its own _string key.
        assertEquals("pref_more_unread_k9mail_count_string", shadowOf(settings).getNextStartedActivity().getStringExtra("pref_key"));

        // WhatsApp: a WhatsApp widget picked with request 1110 is kept for its count
        Settings.clickSwitch(page, "pref_more_unread_whatsapp_count");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Settings.idle();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        // Only the low 16 bits of the request code are compared, so any bits set above them do not
        // affect the check against 1110.
        assertEquals(1110, pick.requestCode & 0xffff);
        // The widget id is allocated by the settings and read back from the pick intent; -1 would
        // mean that no id was sent.
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
        widget.provider = new ComponentName("com.whatsapp", "com.whatsapp.Widget");
        // The widget bound at that id has a provider in the com.whatsapp package, and the checks
        // that follow require the id to be kept and the row to become checked.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, widget);
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(id, LauncherSettings.getWhatsAppWidgetId(app));
        assertTrue(((CheckBoxPreference) page.findPreference("pref_more_unread_whatsapp_count")).isChecked());

        Settings.click(page, "pref_more_apps_count");
        pickFirstApp(settings, MoreAppsCountActivity.class, null);
        // The picked badge app is stored as a semicolon-terminated package list.
        assertEquals("com.example.phone;", LauncherSettings.getBadgePackages(app));

        settings.onBackPressed();
        // The page is rebuilt after going back, so these checked states come from the stored
        // preferences, not from the old page.
        page = Settings.open(settings, "notification");
        assertTrue(((CheckBoxPreference) page.findPreference("pref_more_missed_call_count")).isChecked());
        assertTrue(((CheckBoxPreference) page.findPreference("pref_more_unread_whatsapp_count")).isChecked());
    }
}
