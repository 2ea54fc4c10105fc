/*
 * Edits go to the widget's settings copy (the store's flag set to true). The live apps (flag
 * false) stay untouched until OK copies the settings copy over them.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;

/**
 * The free-style widget's settings for one widget: its apps are edited in a copy, which OK puts
 * on the widget (ACTION_FREE_STYLE_WIDGET_CHANGE) and Cancel drops.
 */
public class FreeStyleSettingActivity extends Activity implements View.OnClickListener {
    private int widgetId;

    public static void start(Activity activity, int widgetId) {
        activity.startActivity(new Intent(activity, FreeStyleSettingActivity.class).putExtra("intent_widget_id", widgetId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting);
        widgetId = getIntent().getIntExtra("intent_widget_id", -1);
        // The live list is copied into the settings copy only on first creation, so a recreated
        // screen keeps the edits already made.
        if (savedInstanceState == null) {
            FreeStyleWidgetStore.saveApps(this, widgetId, FreeStyleWidgetStore.loadApps(this, widgetId, false), true);
        }
        ((android.view.ViewGroup) findViewById(R.id.free_style_setting_slots)).addView(new FreeStyleWidget(this, widgetId, true));
        findViewById(R.id.free_style_setting_ok).setOnClickListener(this);
        findViewById(R.id.free_style_setting_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.free_style_setting_ok) {
            FreeStyleWidgetStore.saveApps(this, widgetId, FreeStyleWidgetStore.loadApps(this, widgetId, true), false);
            // The widget id in the extra makes only the matching live widget rebind.
            sendBroadcast(new Intent(FreeStyleWidget.ACTION_WIDGET_CHANGE).putExtra("intent_widget_id", widgetId));
        }
        // Both buttons finish the screen. After Cancel the copy stays in the store until the next
        // first creation overwrites it.
        finish();
    }
}
