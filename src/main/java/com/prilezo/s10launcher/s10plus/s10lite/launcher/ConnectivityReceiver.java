/*
 * Ignores the broadcast's contents and rereads both Wi-Fi and mobile data state on every broadcast
 * it gets, then has the service redraw its notification.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/** Keeps the toolbar's Wi-Fi and mobile data icons in step with the real state. */
final class ConnectivityReceiver extends BroadcastReceiver {
    final LauncherService service;

    ConnectivityReceiver(LauncherService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Wi-Fi service is taken from the application context, not the receiver's context.
        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        service.wifiEnabled = wifiManager.isWifiEnabled();
        service.mobileDataEnabled = service.isMobileDataEnabled();
        service.updateNotification();
    }
}
