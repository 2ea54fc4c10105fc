package com.welrovan.sidebar.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The sidebar's memory dial: the share of memory in use, 0 to 100. A tap cleans; the dial then
 * counts down and up to the new share and the result is shown.
 */
public class MemoryCleanWidget extends FrameLayout implements View.OnClickListener {

    /** Takes the clean's result instead of ClearAdDialogActivity. */
    public interface CleanListener {
        void onCleanFinished(String message, float sweepAngle);
    }

    final Context context;
    final ProgressBar progressView;
    /** The share of memory in use after a clean, 0 to 1; -1 while it is being measured. */
    float targetPercent = -1.0F;
    /** Available memory in bytes, as last measured. */
    long availableMemory;
    CleanListener cleanListener;

    public MemoryCleanWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ActivityManager.MemoryInfo info = MemoryCleanTask.getMemoryInfo(context);
        availableMemory = info.availMem;
        progressView.setProgress(Math.round(usedShare(info) * 100.0F));
        setOnClickListener(this);
    }

    static float usedShare(ActivityManager.MemoryInfo info) {
        return info.totalMem > 0 ? 1.0F - (float) info.availMem / info.totalMem : 0.0F;
    }

    @Override
    public void onClick(View v) {
        new Thread(new MemoryCleanTask(this)).start();
    }
}
