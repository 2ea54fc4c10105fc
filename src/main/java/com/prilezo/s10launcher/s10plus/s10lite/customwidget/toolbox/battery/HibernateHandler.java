/*
 * Main-thread hand-off for the hibernate screen, where message 1 hides the loading view and
 * attaches the adapter to the list.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HibernateHandler extends Handler {
    final HibernateActivity activity;

    HibernateHandler(HibernateActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // Once the activity is finishing, messages are dropped so its views are left untouched.
        if (!activity.isFinishing()) {
            if (msg.what == 1) {
                activity.loadingView.setVisibility(View.INVISIBLE);
                activity.listView.setAdapter(activity.adapter);
            }
            super.handleMessage(msg);
        }
    }
}
