package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

/** OK on the app picker: free-style widgets (type 202) save their slots, other callers get the selection back. */
final class OkClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    OkClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startType == 202) {
            activity.saveSelection();
        } else {
            activity.returnSelection();
        }
    }
}
