/*
 * Shows or hides a loading overlay in the theme store activity in response to its progress
 * broadcast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.prilezo.s10launcher.s10plus.R;

final class ProgressReceiver extends BroadcastReceiver
{
    final ThemeStoreTabHostActivity activity;

    ProgressReceiver(ThemeStoreTabHostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The else belongs to the inner if, so a matching broadcast hides the overlay unless it
        // asks to show one and none is shown yet; a second show request while one is visible
        // therefore hides it.
        if ("com.prilezo.s10launcher.s10plusupdate_loading_progress_action".equals(intent.getAction()))
            if (intent.getBooleanExtra("extra_show_progress", false) && activity.loadingView == null)
            {
                activity.loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_progress, activity.contentLayout, false);
                activity.loadingContainer = activity.loadingView.findViewById(R.id.loading_container);
                activity.contentLayout.addView(activity.loadingView);
            } else
            {
                activity.hideLoadingProgress();
            }
    }
}
