package com.weather.widget.util;

/**
 * The current time, in milliseconds.
 */
public final class TimeSource {
    private TimeSource() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
