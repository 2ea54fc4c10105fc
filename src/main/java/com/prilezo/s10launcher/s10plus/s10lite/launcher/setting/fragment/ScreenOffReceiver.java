package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the drawer sorting screen when the screen goes off, like a dialog that does not outlive
 * the session it was opened in.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    final DrawerSortingPreFragment fragment;

    ScreenOffReceiver(DrawerSortingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = fragment.getActivity();
        if (fragment.active && activity != null) {
            activity.finish();
        }
    }
}
