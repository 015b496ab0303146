package com.drametor.zzoa.utils;

import android.graphics.Color;

/**
 * The colours of chart slices and their legend rows, in order.
 */
public class ColorUtils {

    private static final int[] COLORS = {
            Color.parseColor("#4A90E2"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#D0021B"), Color.parseColor("#9013FE"), Color.parseColor("#50E3C2"),
            Color.parseColor("#F8E71C"), Color.parseColor("#BD10E0"), Color.parseColor("#FF6F61"),
            Color.parseColor("#417505"), Color.parseColor("#8B572A"), Color.parseColor("#00BCD4"),
            Color.parseColor("#E91E63"), Color.parseColor("#3F51B5"), Color.parseColor("#FF9800"),
            Color.parseColor("#009688"), Color.parseColor("#795548"), Color.parseColor("#607D8B"),
            Color.parseColor("#CDDC39"), Color.parseColor("#9E9E9E")
    };

    /**
     * ARGB colours; a list of rows coloured by position must not be longer than this.
     */
    public static int[] getColorList() {
        return COLORS.clone();
    }
}
