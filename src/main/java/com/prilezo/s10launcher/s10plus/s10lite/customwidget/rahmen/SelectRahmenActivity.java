package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.Intent;

/**
 * The frame widget's setup screen, started with the new widget's id; it ends by sending
 * FrameWidgetHelper.ACTION_CREATE. Minimal part: the screen comes with the custom widgets' issue.
 */
public class SelectRahmenActivity extends Activity {
    public static void start(Activity activity, int widgetId, boolean isDrop) {
        activity.startActivity(new Intent(activity, SelectRahmenActivity.class)
                .putExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, widgetId).putExtra(FrameWidgetHelper.EXTRA_IS_DROP_WIDGET, isDrop));
    }
}
