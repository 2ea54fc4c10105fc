package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.content.Intent;

/** The free-style widget's settings for one widget. */
public class FreeStyleSettingActivity extends Activity {
    public static void start(Activity activity, int widgetId) {
        activity.startActivity(new Intent(activity, FreeStyleSettingActivity.class).putExtra("intent_widget_id", widgetId));
    }
}
