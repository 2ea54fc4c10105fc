/*
 * Loads the select-apps screen's data in the background and then fills the list adapter.
 * doInBackground reads the group's saved components, copies the model's app list, calls
 * refreshLauncher and mergeSelectedApps, and sorts the list with selected apps first.
 * onPostExecute copies the sorted list into the adapter and notifies it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.os.AsyncTask;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 后台线程加载应用列表
*
 */
final class LoadAppsTask extends AsyncTask {

    final AppsDrawerGroupSelectAppsActivity activity;

    LoadAppsTask(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity) {
        super();
        activity = appsDrawerGroupSelectAppsActivity;
    }

    protected final Object doInBackground(Object aobj[]) {
        activity.groupStore = GroupDao.getInstance(activity);
        activity.selectedComponents = activity.groupStore.getGroupComponents(activity.groupId);
        // clone makes a shallow copy, so sorting reorders only the activity's list and not the
        // model's.
        activity.allApps = (ArrayList) activity.launcherModel.allAppsList.data.clone();
        activity.refreshLauncher();
        activity.mergeSelectedApps((ArrayList) activity.launcherModel.allAppsList.data.clone());
        // The comparator reads selectedComponents through this task, so that lookup must finish
        // before the sort.
        Collections.sort(activity.allApps, new SelectedFirstComparator(this));
        return null;
    }

    protected final void onPostExecute(Object obj1) {
        super.onPostExecute(obj1);

        // The adapter's list is refilled from allApps rather than shared with it.
        if (activity.adapter != null && activity.appList != null) {
            if(activity.adapter.apps == null) {
                activity.adapter.apps = new ArrayList<>();
            } else {
                activity.adapter.apps.clear();
            }
            activity.adapter.apps.addAll(activity.allApps);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
