/*
 * Lets the user tick the apps to hide from the drawer. On create it reads the stored hidden list
 * into the view's selection, so earlier choices start ticked. OK writes the joined selection back
 * to the settings and returns RESULT_OK. Cancel finishes without setting a result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

/** Ticks the apps to hide from the drawer; OK stores them and the drawer leaves them out. */
public class HideAppsShowActivity extends Activity implements View.OnClickListener {
    private SimpleAllAppsView appsView;

    /**
     * Callers get RESULT_OK back under requestCode only when the user confirms.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_selected_activity);
        setTitle(R.string.hide_apps_title);
        appsView = (SimpleAllAppsView) findViewById(R.id.apps_content);
        // The saved string is parsed into component names and preselected before the list is
        // shown, so unchanged choices are kept on OK.
        appsView.selectedApps.addAll(AppUtils.parseComponentNames(LauncherSettings.getHiddenApps(this)));
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_ok) {
            LauncherSettings.setHiddenApps(this, ChoseAppsActivity.joinComponents(appsView.getSelectedComponents()));
            setResult(RESULT_OK);
        }
        // Both buttons close the screen; only OK has stored anything.
        finish();
    }
}
