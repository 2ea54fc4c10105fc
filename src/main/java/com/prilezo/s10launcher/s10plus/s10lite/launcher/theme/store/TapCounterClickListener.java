/*
 * Click listener that keeps recent tap times in a five-slot array, newest last, and sends its
 * broadcast through the tab setup task's activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.view.View;

import com.weather.widget.util.TimeSource;

/**
 * Counts toolbar taps. Five taps within 2500 ms send the test-mode action.
 */
final class TapCounterClickListener
    implements android.view.View.OnClickListener
{

    int tapCount;
    /**
     * Filled from the end, so slot 0 becomes nonzero only once the fifth tap of a group is
     * recorded.
     */
    long tapTimes[];
    final TabSetupTask tabSetupTask;

    TapCounterClickListener(TabSetupTask tabsetuptask)
    {
        tabSetupTask = tabsetuptask;
        tapTimes = new long[5];
        tapCount = 0;
    }

    @Override
    public final void onClick(View view)
    {
        tapCount = 1 + tapCount;
        int i = tapCount;
        // Shift earlier tap times left so the newest one goes in the last slot
        if(tapCount != 1)
            System.arraycopy(tapTimes, tapTimes.length - i + 1, tapTimes, tapTimes.length - i, i - 1);
        long l = TimeSource.currentTimeMillis();
        tapTimes[tapTimes.length - 1] = l;
        // Checked only at the fifth tap: taps at 0, 500, 1000, 1500 and 2400 ms send the
        // broadcast, but a fifth tap at 3000 ms discards all five instead of sliding the window.
        if(tapTimes[0] != 0L) {
            // Five taps within 2.5 seconds
            if((l - tapTimes[0]) <= 2500L) {
                Intent intent = new Intent();
                intent.setAction(ThemeOnlineView.testModeAction);
                tabSetupTask.activity.sendBroadcast(intent);
            } else {
                tapTimes = (new long[] {
                    0L, 0L, 0L, 0L, 0L
                });
                tapCount = 0;
            }
        }
        // Every fifth tap starts a new group, whether or not it sent the broadcast.
        if(tapCount == 5) {
            tapTimes = (new long[] {
                0L, 0L, 0L, 0L, 0L
            });
            tapCount = 0;
        }
    }

}
