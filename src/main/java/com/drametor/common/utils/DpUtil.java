/*
 * Converts dp with the display density, and sp with the scaled density that follows the user's
 * font size.
 */
package com.drametor.common.utils;

import android.content.Context;

/**
 * dp/sp to pixel conversion with the device density.
 */
public class DpUtil {

    public static int dp2px(Context context, int dp) {
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
