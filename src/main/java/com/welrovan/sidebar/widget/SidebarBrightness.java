package com.welrovan.sidebar.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

/**
 * The sidebar's brightness bar, 0 to 255. While it is dragged the launcher previews the value on
 * its window; when it is let go the launcher makes it the system brightness.
 */
public class SidebarBrightness extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public SidebarBrightness(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setProgress(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
        setOnSeekBarChangeListener(this);
    }

    private void sendToLauncher(String action, int progress) {
        getContext().sendBroadcast(new Intent(getContext().getPackageName() + action)
                .putExtra("extra_change_brightness_progress", progress));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            sendToLauncher(".ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sendToLauncher(".ACTION_TOUCHER_CHANGE_BRIGHTNESS", getProgress());
    }

    /**
     * Makes progress the system brightness in manual mode, where the app may write settings, and
     * shows it on the window of an activity context. -1 writes nothing.
     */
    public static void setBrightness(int progress, Context context) {
        if (progress >= 0) {
            ContentResolver resolver = context.getContentResolver();
            try {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
            } catch (SecurityException e) {
                // Without the write-settings grant only the window shows the value.
            }
        }
        updateBrightness(progress, context);
    }

    /** Shows progress on the window of an activity context; -1 follows the system brightness again. */
    public static void updateBrightness(int progress, Context context) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = progress < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : progress / 255.0F;
            window.setAttributes(params);
        }
    }
}
