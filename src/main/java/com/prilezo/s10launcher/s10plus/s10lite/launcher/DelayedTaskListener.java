/*
 * Delays a page-preview load by a fixed number of milliseconds before running it. The data is
 * released afterwards if the task was cancelled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class DelayedTaskListener implements TaskCallback {
    final int delay;
    final EditModePagedView pagedView;

    DelayedTaskListener(EditModePagedView pagedView, int delay) {
        super();
        this.pagedView = pagedView;
        this.delay = delay;
    }

    @Override
    public final void execute(PageLoadTask task, PageTaskData data) {
        try {
            try {
                // Waits delay milliseconds first. An interrupt only ends the wait early.
                Thread.sleep((long) this.delay);
            } catch (Exception e) {
            }

            EditModePagedView.loadPagePreviews(this.pagedView, task, data);
        } finally {
            // This runs in the finally block, so the data of a cancelled task is cleaned up with
            // cleanUp(true) even if the load throws.
            if (task.isCancelled()) {
                data.cleanUp(true);
            }

        }

    }
}
