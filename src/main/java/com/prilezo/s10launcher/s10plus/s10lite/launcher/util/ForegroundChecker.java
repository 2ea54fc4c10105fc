/*
 * Reports whether this app's own process is in the foreground by scanning the running processes
 * that ActivityManager lists. A process counts if it is named after the package or carries the
 * ":process1" suffix. It must also have foreground or foreground-service importance.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class ForegroundChecker {
    public static boolean isAppInForeground(Context context) {
        boolean foreground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            String packageName = context.getPackageName();
            // A missing process list or an empty package name leaves the result false.
            if ((processes != null) && (!TextUtils.isEmpty(packageName)))
                for (int i = 0; i < processes.size(); i++) {
                    ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
                    if ((TextUtils.equals(packageName, processInfo.processName))
                            || (TextUtils.equals(packageName + ":process1", processInfo.processName))) {
                        // Any other importance, such as visible or cached, keeps scanning the rest
                        // of the list, so a later matching process can still return true.
                        switch (processInfo.importance) {
                        default:
                            break;
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE:
                            return true;
                        }
                    }
                }
        }
        return foreground;
    }
}
