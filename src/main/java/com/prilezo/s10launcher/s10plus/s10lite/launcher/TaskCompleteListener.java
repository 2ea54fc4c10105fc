package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/**
 * Called when a page load task ends. The task is always removed from the running list, but results
 * are delivered only if it was not cancelled.
 */
final class TaskCompleteListener implements TaskCallback {
    final EditModePagedView pagedView;

    TaskCompleteListener(EditModePagedView pagedView) {
        super();
        this.pagedView = pagedView;
    }

    @Override
    public final void execute(PageLoadTask task, PageTaskData data) {
        this.pagedView.runningTasks.remove(task);
        if (!task.isCancelled()) {
            EditModePagedView.onPageLoaded(this.pagedView, data);
        }
    }
}
