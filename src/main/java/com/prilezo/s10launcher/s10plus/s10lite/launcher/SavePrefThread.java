/*
 * Background thread that sets its DismissClingRunnable's key to true in the launcher's shared
 * preferences.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.SharedPreferences;

final class SavePrefThread extends Thread {
    final DismissClingRunnable dismissRunnable;
    SavePrefThread(DismissClingRunnable dismissRunnable, String threadName) {
        super(threadName);
        this.dismissRunnable = dismissRunnable;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor edit = this.dismissRunnable.launcher.sharedPrefs.edit();
        edit.putBoolean(this.dismissRunnable.key, true);
        // commit blocks only this thread until the write finishes.
        edit.commit();
    }
}
