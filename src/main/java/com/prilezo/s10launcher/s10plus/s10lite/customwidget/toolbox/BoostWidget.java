package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery.HibernateActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WidgetView;
import com.welrovan.sidebar.widget.MemoryCleanWidget;

/**
 * The boost widget (type 8092): the memory dial of the sidebar, which cleans on a tap and shows
 * the result, and the battery toolbox's hibernate screen. ACTION_BOOST_UPDATE, sent when a boost
 * widget is dropped, measures the memory again.
 */
public class BoostWidget extends WidgetView implements View.OnClickListener {
    public static final String ACTION_BOOST_UPDATE = "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA";
    final MemoryCleanWidget dial;
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dial.refresh();
        }
    };

    public BoostWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.boost_widget, this);
        dial = findViewById(R.id.boost_dial);
        findViewById(R.id.boost_hibernate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), HibernateActivity.class));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(updateReceiver, new IntentFilter(ACTION_BOOST_UPDATE));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }
}
