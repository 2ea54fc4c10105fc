package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

import android.app.Activity;
import android.content.Intent;

/** The clock widget's settings, opened for a result on a drop (101) and from its menu (102). */
public class ClockSettingActivity extends Activity {
    public static void start(Activity activity, int requestCode, boolean isDrop) {
        activity.startActivityForResult(new Intent(activity, ClockSettingActivity.class)
                .putExtra("extra_is_drop_widget", isDrop), requestCode);
    }
}
