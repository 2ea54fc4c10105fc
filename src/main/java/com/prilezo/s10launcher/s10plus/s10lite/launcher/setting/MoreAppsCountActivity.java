/*
 * Lets the user tick the apps whose notification counts appear on their icons. Every app in the
 * grid whose package is in the stored list starts ticked. OK rebuilds the list from the ticked
 * apps' packages and stores it. Cancel closes without writing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.SimpleAllAppsView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.LinkedHashSet;

/**
 * The apps whose notifications count on their icons: the apps of the stored packages are ticked;
 * OK stores the packages of the ticked apps as "package;package;".
 */
public class MoreAppsCountActivity extends Activity implements View.OnClickListener {
    private SimpleAllAppsView appsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_selected_activity);
        setTitle(R.string.pref_more_apps_count_title);
        appsView = (SimpleAllAppsView) findViewById(R.id.apps_content);
        // The stored list has each package followed by ";", e.g. "com.a;com.b;".
        String packages = LauncherSettings.getBadgePackages(this);
        for (int i = 0; i < appsView.getCount(); i++) {
            ComponentName cn = ((AppInfo) appsView.getItemAtPosition(i)).componentName;
            // The leading ";" makes every entry bounded on both sides, so ";com.a;com.b;" matches
            // "com.b" but not "com.ab"; an entry without its trailing ";" is not matched.
            if ((";" + packages).contains(";" + cn.getPackageName() + ";")) {
                appsView.selectedApps.add(cn);
            }
        }
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_ok) {
            // LinkedHashSet drops repeat packages when several activities of one app are ticked,
            // keeping first-seen order.
            LinkedHashSet<String> packages = new LinkedHashSet<>();
            for (ComponentName cn : appsView.getSelectedComponents()) {
                packages.add(cn.getPackageName());
            }
            // Ticked com.a and com.b give "com.a;com.b;"; nothing ticked stores "".
            StringBuilder value = new StringBuilder();
            for (String pkg : packages) {
                value.append(pkg).append(';');
            }
            LauncherSettings.setBadgePackages(this, value.toString());
        }
        finish();
    }
}
