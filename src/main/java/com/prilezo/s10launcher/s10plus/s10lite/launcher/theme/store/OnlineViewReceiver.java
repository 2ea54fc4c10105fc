/*
 * Broadcast receiver holding a ThemeOnlineView; its receive handler takes no action, whatever
 * intent arrives.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OnlineViewReceiver extends BroadcastReceiver {
    final ThemeOnlineView view;

    OnlineViewReceiver(ThemeOnlineView view) {
        this.view = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
