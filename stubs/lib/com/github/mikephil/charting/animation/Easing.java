// Stand-in for MPAndroidChart's Easing (not served by the registry): the easing curves the app names (v3.1 form).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) return 0.5f * input * input;
        input -= 1f;
        return -0.5f * (input * (input - 2f) - 1f);
    };
}
