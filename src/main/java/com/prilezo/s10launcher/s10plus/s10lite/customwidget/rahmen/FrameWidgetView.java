/*
 * Shows one frame widget, found by the widget id it was built with: the stored frame as its
 * background and the stored picture inside it. bind reads both through FrameWidgetHelper, once in
 * the constructor and again whenever an ACTION_CREATE broadcast names this id. The receiver is
 * registered only while the view is attached to a window.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util.BitmapFileUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WidgetView;

/**
 * The frame widget (type 8087): the picture chosen on SelectRahmenActivity in the chosen frame.
 * A tap chooses them again; the screen's ACTION_CREATE for this widget's id shows the new ones.
 */
public class FrameWidgetView extends WidgetView implements View.OnClickListener {
    /**
     * Key for the stored frame and picture, and the id matched against incoming broadcasts.
     */
    final int widgetId;
    private final ImageView picture;
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every frame widget's setup sends the same action, so only a broadcast carrying this
            // view's id rebinds it.
            if (intent.getIntExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, FrameWidgetHelper.NO_WIDGET_ID) == widgetId) {
                bind();
            }
        }
    };

    public FrameWidgetView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LayoutInflater.from(context).inflate(R.layout.frame_widget, this);
        picture = findViewById(R.id.frame_picture);
        setOnClickListener(this);
        bind();
    }

    void bind() {
        // getFrame clamps the stored index to FRAMES.length - 1, so this lookup stays within the
        // array.
        setBackgroundResource(FrameWidgetHelper.FRAMES[FrameWidgetHelper.getFrame(getContext(), widgetId)]);
        String path = FrameWidgetHelper.getPicture(getContext(), widgetId);
        // Before a picture has been saved the path is null and the frame is drawn with no image.
        picture.setImageBitmap(path == null ? null : BitmapFileUtils.loadBitmap(getContext(), path));
    }

    @Override
    public void onClick(View v) {
        // A tap reopens setup with isDrop false, so the broadcast it ends with marks this as a
        // widget already placed.
        SelectRahmenActivity.start((Activity) getContext(), widgetId, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(changeReceiver, new IntentFilter(FrameWidgetHelper.ACTION_CREATE));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so the receiver is released while the context is still at
        // hand.
        getContext().unregisterReceiver(changeReceiver);
        super.onDetachedFromWindow();
    }
}
