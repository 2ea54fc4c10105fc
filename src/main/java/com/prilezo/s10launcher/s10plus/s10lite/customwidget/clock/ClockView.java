/*
 * All drawing work goes through a Handler bound to the thread that builds the view. The
 * constructor queues a theme load and the first tick, and each theme broadcast queues another
 * load. Attaching registers the receiver, raises isTicking and starts a daemon
 * ClockVisibilityThread with this view. Detaching lowers isTicking, removes any queued tick and
 * unregisters the receiver, so every attach is matched by one detach.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WidgetView;

/**
 * The analog clock widget (type 8090): a dial and three hands in the theme that
 * ClockSettingActivity chose. While it is attached its hands move every second; a theme change
 * ("action_clock_view_update") loads the theme again.
 */
public class ClockView extends WidgetView {
    public static final String ACTION_CLOCK_VIEW_UPDATE = "action_clock_view_update";
    /**
     * The field is static, so its value is shared by every ClockView, but setHideSecondHand
     * changes the visibility of this instance's hand only.
     */
    static boolean hideSecondHand;
    ImageView dialImage;
    ImageView hourHand;
    ImageView minuteHand;
    ImageView secondHand;
    /**
     * Volatile, so the writes made on attach and detach are seen at once by other threads.
     */
    volatile boolean isTicking;
    /**
     * Kept in a field so that detach can remove this same instance from the handler's queue.
     */
    Runnable tickRunnable;
    final Handler handler = new Handler();
    int screenWidth;
    int screenHeight;
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handler.post(new ClockThemeLoader(ClockView.this));
        }
    };

    public ClockView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clock_widget, this);
        dialImage = findViewById(R.id.clock_dial);
        hourHand = findViewById(R.id.clock_hour);
        minuteHand = findViewById(R.id.clock_minute);
        secondHand = findViewById(R.id.clock_second);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Captured once at construction and not refreshed here later.
        screenHeight = metrics.heightPixels;
        tickRunnable = new ClockHandsUpdater(this);
        handler.post(new ClockThemeLoader(this));
        handler.post(tickRunnable);
    }

    void setHideSecondHand(boolean hide) {
        hideSecondHand = hide;
        secondHand.setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(themeReceiver, new IntentFilter(ACTION_CLOCK_VIEW_UPDATE));
        isTicking = true;
        Thread ticker = new ClockVisibilityThread(this);
        // As a daemon thread it does not keep the process alive.
        ticker.setDaemon(true);
        ticker.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        isTicking = false;
        handler.removeCallbacks(tickRunnable);
        getContext().unregisterReceiver(themeReceiver);
        super.onDetachedFromWindow();
    }
}
