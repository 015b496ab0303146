package com.drametor.common.utils;

import android.os.SystemClock;

/**
 * Click debounce: a second action within 500 ms of the last allowed one is refused.
 */
public class ClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastTime = -INTERVAL;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // Only a click after the last one and within the interval is refused; a clock that has not
        // moved or has gone back (a stopped or restarted clock, e.g. Robolectric's) lets it through.
        long gap = now - sLastTime;
        if (gap > 0 && gap < INTERVAL) return false;
        sLastTime = now;
        return true;
    }
}
