/*
 * Persists the app-order screen when its done button is clicked: entries queued in pendingOrder
 * for apps that had no stored position are added to the database, entries in movedEntries are
 * updated, and both lists are emptied. It then sets the apps sort mode to 3 and finishes with
 * RESULT_OK.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.app.Activity;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppDataManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DoneClickListener implements View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    DoneClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // The database handle is fetched lazily, so the first click works even if nothing opened
        // it before.
        if (activity.database == null) activity.database = AppDataManager.getInstance(activity);
        if (activity.pendingOrder.size() > 0) {
            for (AppEntry ape : activity.pendingOrder) activity.database.addEntry(ape);
            activity.pendingOrder.clear();
        }
        if (activity.movedEntries.size() > 0) {
            for (AppEntry ape : activity.movedEntries) activity.database.updateEntry(ape);
            activity.movedEntries.clear();
        }
        LauncherSettings.setAppsSortMode(activity, 3);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
