/*
 * Runnable that reads the current time and turns the widget's hour, minute and second hand images
 * to match, then invalidates the widget so the new angles are drawn. When ClockView.hideSecondHand
 * is set, the hour and minute hands move only in whole-minute steps.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

import java.util.Calendar;

final class ClockHandsUpdater implements Runnable {
    final ClockView widget;

    ClockHandsUpdater(ClockView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // Calendar.HOUR runs 0 to 11, so hours * 30 gives 0 to 330 degrees, and each minute adds
        // half a degree: 3:30 gives 90 + 15 = 105.
        int hours = Calendar.getInstance().get(Calendar.HOUR);
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);
        int seconds = Calendar.getInstance().get(Calendar.SECOND);
        if (ClockView.hideSecondHand) {
            widget.hourHand.setRotation(hours * 30 + minutes / 2f);
            widget.minuteHand.setRotation(minutes * 6);
        } else {
            // Seconds add 1/120 degree to the hour hand and 1/10 degree to the minute hand. For
            // 10:20:30 the hour hand is 300 + 10 + 0.25 = 310.25, the minute hand 120 + 3 = 123
            // and the second hand 180.
            widget.hourHand.setRotation(hours * 30 + minutes / 2f + seconds / 120f);
            widget.minuteHand.setRotation(minutes * 6 + seconds / 10f);
            widget.secondHand.setRotation(seconds * 6);
        }
        widget.invalidate();
    }
}
