/*
 * Toggles the default Bluetooth adapter; a device with no adapter reads as off and ignores taps.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

public class BluetoothSwitch extends SwitchWidget {

    public BluetoothSwitch(Activity activity) {
        super(activity, R.string.switch_bluetooth);
    }

    @Override
    public boolean isOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means no Bluetooth on the device, which reads as off.
        return adapter != null && adapter.isEnabled();
    }

    @Override
    protected void toggle() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter a tap does nothing; otherwise disable or enable is requested
        // according to the state read just before.
        if (adapter != null) {
            if (adapter.isEnabled()) {
                adapter.disable();
            } else {
                adapter.enable();
            }
        }
    }
}
