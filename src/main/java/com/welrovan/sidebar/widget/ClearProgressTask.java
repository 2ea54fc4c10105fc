/*
 * Animates a memory-cleaning progress ring on a widget by posting itself every 15 ms. It first
 * counts reverseProgress down to zero, then counts forwardProgress up to the widget's target
 * percentage once one is set. At the end it works out how many megabytes were freed and hands the
 * message and the final sweep angle either to the widget's clean listener or, when there is none,
 * to a dialog activity chosen by the host package name. All state lives on the owning
 * MemoryCleanTask and its widget, which this runnable changes.
 */
package com.welrovan.sidebar.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrovan.sidebar.R;

final class ClearProgressTask implements Runnable {
    final MemoryCleanTask owner;

    ClearProgressTask(MemoryCleanTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each tick lowers the value by one and reposts; a start of 70 takes 70 ticks, about 1.05
        // s.
        if (owner.reverseProgress > 0) {
            owner.reverseProgress--;
            owner.widget.progressView.setProgress(owner.reverseProgress);
            owner.widget.progressView.postDelayed(this, 15L);
        } else if (owner.widget.targetPercent != -1.0F) {
            // A target of 0.42 rounds to 42, so progress climbs one point per tick up to 42.
            if (owner.forwardProgress < Math.round(owner.widget.targetPercent * 100.0F)) {
                owner.forwardProgress++;
                owner.widget.progressView.setProgress(owner.forwardProgress);
                owner.widget.progressView.postDelayed(this, 15L);
            } else {
                // shifting by 20 turns bytes into megabytes
                float availableBeforeMb = owner.availableMemoryBefore >> 20;
                // Both values are shifted before subtracting: 1,610,612,736 bytes before is 1536
                // MB and 1,744,830,464 bytes after is 1664 MB, so 128 MB were freed.
                int freedMb = (int)((owner.widget.availableMemory >> 20) - availableBeforeMb);
                // Converts the percentage to degrees; 42 gives 151.2.
                float sweepAngle = (float)owner.forwardProgress / 100F * 360F;
                String message;
                // When zero or less was freed, the already-clean text is shown instead of a count.
                if (freedMb > 0)
                    message = owner.widget.getContext().getString(R.string.cleaned_memory_format, freedMb);
                else
                    message = owner.widget.getResources().getString(R.string.memory_already_clean);
                if (owner.widget.cleanListener != null) {
                    owner.widget.cleanListener.onCleanFinished(message, sweepAngle);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("sweepAngle", sweepAngle);
                    intent.putExtra("message", message);
                    intent.putExtra("extra_ad_place", "sidebar");
                    // The sidebar's context is the LauncherService, not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String packageName = owner.widget.context.getPackageName();
                    // The dialog's class name depends on which host package this runs in, and any
                    // other package falls back to the last choice.
                    if (TextUtils.equals(packageName, "com.prilezo.s10launcher.s10plus"))
                        intent.setComponent(new ComponentName(packageName, "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ClearAdDialogActivity"));
                    else if (TextUtils.equals(packageName, "launcher.super.p.launcher"))
                        intent.setComponent(new ComponentName(packageName, "com.sp.customwidget.ClearAdDialogActivity"));
                    else
                        intent.setComponent(new ComponentName(packageName, "com.kk.customwidget.ClearAdDialogActivity"));
                    try {
                        owner.widget.context.startActivity(intent);
                    } catch (Exception e) {
                        // If the activity fails to start, only a short toast is shown.
                        Toast.makeText(owner.widget.context, "Unknown Error", Toast.LENGTH_SHORT).show();
                    }
                }
                // Drops any pending post of this runnable so the animation ends here.
                owner.widget.progressView.removeCallbacks(this);
            }
        }
    }
}
