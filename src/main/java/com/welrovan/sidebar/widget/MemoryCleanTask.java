package com.welrovan.sidebar.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * A memory clean of the sidebar's dial, run on a worker thread: it stops the background apps,
 * measures the memory again and hands the dial's animation to ClearProgressTask.
 */
public final class MemoryCleanTask implements Runnable {
    final MemoryCleanWidget widget;
    /** The dial's progress, counted down to 0 before the new share of memory in use is shown. */
    int reverseProgress;
    int forwardProgress;
    long availableMemoryBefore;

    MemoryCleanTask(MemoryCleanWidget widget) {
        this.widget = widget;
        reverseProgress = widget.progressView.getProgress();
        availableMemoryBefore = getMemoryInfo(widget.context).availMem;
        widget.targetPercent = -1.0F;
    }

    @Override
    public void run() {
        killBackgroundApps(widget.context);
        ActivityManager.MemoryInfo info = getMemoryInfo(widget.context);
        widget.availableMemory = info.availMem;
        widget.targetPercent = MemoryCleanWidget.usedShare(info);
        widget.progressView.post(new ClearProgressTask(this));
    }

    /** Stops the background processes of every installed app that is neither a system app nor this one. */
    public static void killBackgroundApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                am.killBackgroundProcesses(app.packageName);
            }
        }
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
