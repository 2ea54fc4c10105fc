package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class TaskCompleteListener implements TaskCallback {
    final EditModePagedView this$0;

    TaskCompleteListener(EditModePagedView pagedView) {
        super();
        this.this$0 = pagedView;
    }

    @Override
    public final void execute(PageLoadTask task, PageTaskData data) {
        // The task leaves runningTasks even when cancelled, but only uncancelled results are
        // applied to the page.
        this.this$0.runningTasks.remove(task);
        if (!task.isCancelled()) {
            EditModePagedView.onPageLoaded(this.this$0, data);
        }
    }
}
