package com.drametor.common.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds amounts and values with mixed text sizes (in dp) and colours ("#RRGGBB").
 */
public class TextDisplayUtils {

    /**
     * prefix + value + unit: prefix and unit in minSize and color1, the value in maxSize and color2.
     */
    public static SpannableStringBuilder showText(String prefix, String value, String unit, int minSize,
                                                  int maxSize, String color1, String color2) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, prefix, minSize, color1);
        append(sb, value, maxSize, color2);
        append(sb, unit, minSize, color1);
        return sb;
    }

    /**
     * An amount such as "1234.50" + unit: the integer part in size2, the decimal tail and the unit
     * in size1, all in one colour.
     */
    public static SpannableStringBuilder showMoneyText8(String amount, String unit, int size1, int size2,
                                                        String color) {
        int dot = amount.indexOf('.');
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, dot < 0 ? amount : amount.substring(0, dot), size2, color);
        append(sb, dot < 0 ? "" : amount.substring(dot), size1, color);
        append(sb, unit, size1, color);
        return sb;
    }

    /** value + unit: the value in size2, the unit in size1, one colour. */
    public static CharSequence showMoneyText7(String unit, String value, int size1, int size2, String color) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, value, size2, color);
        append(sb, unit, size1, color);
        return sb;
    }

    /** Plain text as a spannable, for callers that style it further. */
    public static SpannableStringBuilder showMoneyText(String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    private static void append(SpannableStringBuilder sb, String text, int size, String color) {
        if (text == null || text.isEmpty()) return;
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new AbsoluteSizeSpan(size, true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, sb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
