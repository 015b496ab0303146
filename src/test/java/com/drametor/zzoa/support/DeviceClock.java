package com.drametor.zzoa.support;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Sets the device's wall clock: the JVM's default time zone, which the app's Calendar and the
 * stand-in's dates both read, is moved so that now is a chosen weekday and time. restore() in @After.
 */
public final class DeviceClock {
    private static TimeZone saved;

    private DeviceClock() {
    }

    /** Now becomes hour:minute:00 of the coming day of the week (Calendar.MONDAY ...; today counts). */
    public static void at(int dayOfWeek, int hour, int minute) {
        if (saved == null) saved = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar wall = (Calendar) utc.clone();
        wall.set(Calendar.HOUR_OF_DAY, hour);
        wall.set(Calendar.MINUTE, minute);
        wall.set(Calendar.SECOND, 0);
        wall.set(Calendar.MILLISECOND, 0);
        while (wall.get(Calendar.DAY_OF_WEEK) != dayOfWeek) wall.add(Calendar.DAY_OF_MONTH, 1);
        TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - utc.getTimeInMillis()), "GMT"));
    }

    public static void restore() {
        if (saved != null) TimeZone.setDefault(saved);
        saved = null;
    }
}
