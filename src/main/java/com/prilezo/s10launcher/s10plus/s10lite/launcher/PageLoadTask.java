package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.os.AsyncTask;

/** Draws one widget panel page's previews off the main thread and hands them back on it. */
final class PageLoadTask extends AsyncTask<PageTaskData, Void, PageTaskData> {
    final int page;

    PageLoadTask(int page) {
        this.page = page;
    }

    @Override
    protected PageTaskData doInBackground(PageTaskData... params) {
        params[0].doInBackground.execute(this, params[0]);
        return params[0];
    }

    @Override
    protected void onPostExecute(PageTaskData data) {
        data.postExecute.execute(this, data);
    }

    @Override
    protected void onCancelled(PageTaskData data) {
        if (data != null) {
            data.postExecute.execute(this, data);
        }
    }
}
