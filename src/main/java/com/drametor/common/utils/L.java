package com.drametor.common.utils;

import android.util.Log;

/**
 * Short logging helpers with one tag for the whole app.
 */
public class L {
    private static final String TAG = "zzoa";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
