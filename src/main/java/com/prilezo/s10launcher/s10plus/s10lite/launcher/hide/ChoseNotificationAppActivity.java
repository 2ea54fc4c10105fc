/*
 * Picks the single app whose icon carries a badge count, using an app grid from
 * apps_selected_activity. The grid starts with the current app selected, parsed from the stored
 * record. OK with a selection writes the new record and turns the badge flag on. It then ticks the
 * matching switch on the notification settings page and sends an unread-update broadcast. Any
 * other click, or OK with nothing selected, just closes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.hide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.SimpleAllAppsView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.gesture.AppChooserActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.NotificationPreFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;

/**
 * Chooses the app whose icon shows a badge count (missed calls, SMS, e-mail). OK stores the app as
 * "package;class;label" under the given key, turns the badge on (the key without "_string") and
 * tells the launcher to draw the counts again.
 */
public class ChoseNotificationAppActivity extends Activity implements View.OnClickListener {
    /**
     * Extra carrying the preference key that receives the record; it must end in "_string".
     */
    static final String EXTRA_PREF_KEY = "pref_key";
    /**
     * Extra carrying the current "package;class;label" record, used only to preselect an app.
     */
    static final String EXTRA_CURRENT = "current";
    private SimpleAllAppsView appsView;

    public static void start(Activity activity, String current, String prefKey) {
        activity.startActivity(new Intent(activity, ChoseNotificationAppActivity.class)
                .putExtra(EXTRA_CURRENT, current).putExtra(EXTRA_PREF_KEY, prefKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_selected_activity);
        setTitle(R.string.notification_app_title);
        appsView = (SimpleAllAppsView) findViewById(R.id.apps_content);
        appsView.heightLimit = 1;
        // A missing extra becomes the text "null", which splits into one part and so preselects
        // nothing; "com.a;com.a.Main;Phone" preselects com.a/com.a.Main.
        String[] current = String.valueOf(getIntent().getStringExtra(EXTRA_CURRENT)).split(";");
        if (current.length >= 2) {
            appsView.selectedApps.add(new ComponentName(current[0], current[1]));
        }
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ArrayList<ComponentName> apps = appsView.getSelectedComponents();
        // OK without a selected app stores nothing and falls through to finish.
        if (v.getId() == R.id.button_ok && !apps.isEmpty()) {
            String key = getIntent().getStringExtra(EXTRA_PREF_KEY);
            LauncherSettings.putString(this, key, AppChooserActivity.appRecord(this, apps.get(0)));
            // Cuts the seven characters of the "_string" suffix, e.g. "pref_missed_call_string"
            // gives "pref_missed_call"; a key shorter than seven characters makes substring throw.
            String badgeKey = key.substring(0, key.length() - "_string".length());
            LauncherSettings.setFlag(this, badgeKey, true);
            // The badge pages shown keep their switches in step.
            for (CheckBoxPreference box : new CheckBoxPreference[]{NotificationPreFragment.missedCallPref,
                    NotificationPreFragment.unreadSmsPref}) {
                // Either static switch may be null; only the one whose key is the badge key is
                // ticked.
                if (box != null && badgeKey.equals(box.getKey())) {
                    box.setChecked(true);
                }
            }
            // setPackage limits the broadcast to receivers inside this app's own package.
            sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_UPDATE_UNREAD")
                    .setPackage(getPackageName()));
        }
        // Every click closes the screen, whether or not anything was stored.
        finish();
    }
}
