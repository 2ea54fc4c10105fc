package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

/** Cancel on the app picker: closes without a result. */
final class CancelClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    CancelClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
