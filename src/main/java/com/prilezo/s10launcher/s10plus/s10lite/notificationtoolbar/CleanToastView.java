package com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** The result of the toolbar's clean tool: its message on a dark panel, shown as a toast. */
public class CleanToastView extends TextView {

    public CleanToastView(Context context) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xE6263238);
        setTextColor(Color.WHITE);
    }

    public void show(String message) {
        setText(message);
        Toast toast = new Toast(getContext());
        toast.setView(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
