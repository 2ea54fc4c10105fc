/*
 * Shows an app list with the caller's preselected apps checked and the listed packages left out,
 * and returns the checked apps when OK is pressed. Callers start it through start or
 * startChooseApps, which pack the extras that onCreate reads back; the request code travels both
 * as the result request and as an extra, so onClick can tell a drawer-folder pick. Cancel finishes
 * without setting a result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks apps for a caller: the result carries them as "component;component;" in intent_key_apps.
 * Picked for a drawer folder (request 34), they also become a new drawer folder.
 */
public class ChoseAppsActivity extends Activity implements View.OnClickListener {
    static final int REQUEST_DRAWER_FOLDER = 34;
    private SimpleAllAppsView appsView;

    public static void start(Activity activity, ArrayList<ComponentName> selected, String title, int requestCode) {
        // No packages are excluded on this path.
        startChooseApps(activity, selected, null, title, requestCode);
    }

    /** excludedPackages is a "package;package;" list of apps not to offer. */
    public static void startChooseApps(Activity activity, ArrayList<ComponentName> selected, String excludedPackages,
            String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class)
                .putParcelableArrayListExtra("apps", selected)
                .putExtra("excluded_packages", excludedPackages)
                .putExtra("title", title)
                .putExtra("request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    static String joinComponents(List<ComponentName> components) {
        // Each name is followed by ';', the last one too: two apps give "a/.A;b/.B;" and an empty
        // list gives "".
        StringBuilder value = new StringBuilder();
        for (ComponentName cn : components) {
            value.append(cn.flattenToString()).append(';');
        }
        return value.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_selected_activity);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        appsView = (SimpleAllAppsView) findViewById(R.id.apps_content);
        ArrayList<ComponentName> selected = intent.getParcelableArrayListExtra("apps");
        // A missing extra leaves the view's selection as it is.
        if (selected != null) {
            appsView.selectedApps.addAll(selected);
        }
        // The string is passed as given, null when the caller sent none.
        appsView.excludePackages(intent.getStringExtra("excluded_packages"));
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_ok) {
            ArrayList<ComponentName> apps = appsView.getSelectedComponents();
            // A missing request_code reads as 0, so only a launch with code 34 and at least one
            // app sends the folder broadcast, and setPackage keeps it within this app.
            if (getIntent().getIntExtra("request_code", 0) == REQUEST_DRAWER_FOLDER && !apps.isEmpty()) {
                sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")
                        .setPackage(getPackageName())
                        .putParcelableArrayListExtra("intent_key_apps", apps)
                        .putExtra("extra_refresh_allapps_view", true));
            }
            // The result carries the apps twice: as the joined string and as the parcelable list.
            setResult(RESULT_OK, new Intent().putExtra("intent_key_apps", joinComponents(apps))
                    .putParcelableArrayListExtra("apps", apps));
        }
        // With no setResult on cancel, the caller receives RESULT_CANCELED.
        finish();
    }
}
