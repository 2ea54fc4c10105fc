/*
 * Stops background apps off the main thread and measures the change in available memory, then on
 * the main thread shows a message about it in a new CleanToastView kept on the service.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.os.AsyncTask;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.CleanToastView;
import com.welrovan.sidebar.widget.MemoryCleanTask;

/** The toolbar's clean tool: stops the background apps, then shows the freed memory in a CleanToastView. */
final class CleanTask extends AsyncTask<Void, Void, String> {
    final LauncherService service;

    CleanTask(LauncherService service) {
        this.service = service;
    }

    @Override
    protected String doInBackground(Void... params) {
        long before = MemoryCleanTask.getMemoryInfo(service).availMem;
        MemoryCleanTask.killBackgroundApps(service);
        // Shifting by 20 turns bytes into MiB before subtracting: 1,500 MiB before and 1,620 after
        // gives 120; zero or less picks the already-clean message.
        int freedMb = (int) ((MemoryCleanTask.getMemoryInfo(service).availMem >> 20) - (before >> 20));
        return freedMb > 0 ? service.getString(R.string.cleaned_memory_format, freedMb)
                : service.getString(R.string.memory_already_clean);
    }

    @Override
    protected void onPostExecute(String message) {
        service.cleanToastView = new CleanToastView(service);
        service.cleanToastView.show(message);
    }
}
