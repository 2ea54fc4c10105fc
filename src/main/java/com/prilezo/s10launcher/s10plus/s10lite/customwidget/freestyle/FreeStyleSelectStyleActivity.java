package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;

/**
 * The free-style widget's setup screen, started with the new widget's id; it ends by sending
 * ACTION_FREE_STYLE_WIDGET_CREATE. Minimal part: the screen comes with the custom widgets' issue.
 */
public class FreeStyleSelectStyleActivity extends Activity {
    public static void start(Activity activity, int widgetId, boolean isDrop) {
        activity.startActivity(new Intent(activity, FreeStyleSelectStyleActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra(FreeStyleWidgetStore.EXTRA_IS_DROP_WIDGET, isDrop));
    }
}
