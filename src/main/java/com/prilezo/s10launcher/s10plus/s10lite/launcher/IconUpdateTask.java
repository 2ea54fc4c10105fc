/*
 * Worker task that writes icon cache rows, one app per run, and reschedules itself on the cache's
 * worker handler. Each run pops one app from appsToUpdate and rewrites its existing row. Only when
 * that stack is empty does a run pop from appsToAdd and insert a row, and only if a PackageInfo
 * exists for the app's package. The stacks and package map come from the caller and are drained as
 * the task runs, while updatedPackages gathers the package names of rewritten rows.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.compat.AppShortcutInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

final class IconUpdateTask implements Runnable {
    final IconCache iconCache;
    private final HashSet<String> updatedPackages;
    private final long userSerial;
    private final HashMap<String, PackageInfo> packageInfos;
    private final Stack<AppShortcutInfo> appsToAdd;
    private final Stack<AppShortcutInfo> appsToUpdate;

    IconUpdateTask(IconCache iconCache, long userSerial, HashMap packageInfos, Stack appsToAdd, Stack appsToUpdate) {
        this.iconCache = iconCache;
        this.updatedPackages = new HashSet<>();
        this.userSerial = userSerial;
        this.packageInfos = packageInfos;
        this.appsToAdd = appsToAdd;
        this.appsToUpdate = appsToUpdate;
    }

    public final void scheduleNext() {
        // Each item is posted one millisecond ahead under UPDATE_TOKEN, so other queued handler
        // work can run between items.
        this.iconCache.workerHandler.postAtTime(this, IconCache.UPDATE_TOKEN, SystemClock.uptimeMillis() + 1L);
    }

    @Override
    public final void run() {
        if (!this.appsToUpdate.isEmpty()) {
            AppShortcutInfo app = this.appsToUpdate.pop();
            String componentName = app.getComponentName().flattenToString();
            ContentValues values = this.iconCache.buildContentValues(app, true);
            // The row is matched on both key columns; the user serial is passed as a string bind
            // argument.
            this.iconCache.iconDb.getWritableDatabase().update("icons", values, "componentName = ? AND profileId = ?", new String[]{componentName, Long.toString(this.userSerial)});
            updatedPackages.add(app.getComponentName().getPackageName());
            this.scheduleNext();
        } else if (!this.appsToAdd.isEmpty()) {
            AppShortcutInfo app = this.appsToAdd.pop();
            PackageInfo info = packageInfos.get(app.getComponentName().getPackageName());
            if (info != null) {
                // The insert holds the IconCache's own monitor, so it excludes any other code
                // synchronized on that cache.
                synchronized (this.iconCache) {
                    this.iconCache.addIconToDb(app, info, this.userSerial);
                }
            }

            // The update branch always reschedules, but this branch stops once the add stack is
            // empty, which ends the chain.
            if (!appsToAdd.isEmpty()) {
                this.scheduleNext();
            }
        }
    }
}
