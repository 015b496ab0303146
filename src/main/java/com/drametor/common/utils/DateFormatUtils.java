/*
 * Formats epoch milliseconds with the given pattern in the default locale and time zone.
 */
package com.drametor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class DateFormatUtils {

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
