package com.prilezo.s10launcher.s10plus.s10lite.switchwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * One quick switch: its state icon over its name. A tap toggles the setting where the platform
 * lets an app do so, else opens the system screen for it, and shows the state again.
 */
public abstract class SwitchWidget extends TextView implements View.OnClickListener {
    protected final Activity activity;
    private final int titleRes;

    protected SwitchWidget(Activity activity, int titleRes) {
        super(activity);
        this.activity = activity;
        this.titleRes = titleRes;
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.switch_widget_state, 0, 0);
        setOnClickListener(this);
        refresh();
    }

    public abstract boolean isOn();

    protected abstract void toggle();

    protected CharSequence getLabel() {
        return activity.getText(titleRes);
    }

    public void refresh() {
        setActivated(isOn());
        setText(getLabel());
    }

    @Override
    public void onClick(View v) {
        toggle();
        refresh();
    }

    protected void openSettings(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No such screen on this device.
        }
    }

    protected int getSystemInt(String name, int def) {
        return Settings.System.getInt(activity.getContentResolver(), name, def);
    }

    /** Writes a system setting; without the write-settings grant it opens the screen that grants it. */
    protected void putSystemInt(String name, int value) {
        try {
            Settings.System.putInt(activity.getContentResolver(), name, value);
        } catch (SecurityException e) {
            openSettings(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
