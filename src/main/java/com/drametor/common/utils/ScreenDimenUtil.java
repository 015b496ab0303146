/*
 * Reads the screen width and height in pixels from a context's display metrics.
 */
package com.drametor.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenDimenUtil {

    private final DisplayMetrics mMetrics;

    private ScreenDimenUtil(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Each call builds a new object, and nothing is cached between calls.
     */
    public static ScreenDimenUtil getInstance(Context context) {
        return new ScreenDimenUtil(context);
    }

    /**
     * The values are pixels, not dp, taken from the resources of the context passed in.
     */
    public int getScreenWidth() {
        return mMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return mMetrics.heightPixels;
    }
}
