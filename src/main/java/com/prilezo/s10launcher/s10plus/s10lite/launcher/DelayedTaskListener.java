package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class DelayedTaskListener implements TaskCallback {
    final int val$delay;
    final EditModePagedView this$0;

    DelayedTaskListener(EditModePagedView pagedView, int delay) {
        super();
        this.this$0 = pagedView;
        this.val$delay = delay;
    }

    @Override
    public final void execute(PageLoadTask task, PageTaskData data) {
        try {
            try {
                // Waits val$delay milliseconds first. An interrupt only ends the wait early.
                Thread.sleep((long) this.val$delay);
            } catch (Exception e) {
            }

            EditModePagedView.loadPagePreviews(this.this$0, task, data);
        } finally {
            // Runs even if loading throws, but cleans up only when the task was cancelled.
            if (task.isCancelled()) {
                data.cleanUp(true);
            }

        }

    }
}
