/*
 * Turns the torch of the first listed camera on and off through CameraManager, keeping the assumed
 * state in a flag instead of asking the camera.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** The torch of the first camera (Android 6 and later). */
public class FlashlightSwitch extends SwitchWidget {
    /**
     * Static, so all instances share it; it starts false and flips only after setTorchMode returns
     * without throwing.
     */
    static boolean torchOn;

    public FlashlightSwitch(Activity activity) {
        super(activity, R.string.switch_torch);
    }

    @Override
    public boolean isOn() {
        return torchOn;
    }

    @Override
    protected void toggle() {
        // setTorchMode exists from Android 6 (M); below that a tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                // An empty id list throws, the catch swallows it and the flag keeps its value.
                manager.setTorchMode(manager.getCameraIdList()[0], !torchOn);
                torchOn = !torchOn;
            } catch (Exception e) {
                // No camera with a flash, or it is in use.
            }
        }
    }
}
