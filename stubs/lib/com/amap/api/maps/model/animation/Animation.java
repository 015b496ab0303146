// Stand-in for AMap 3D map's com.amap.api.maps.model.animation.Animation (the map's native library cannot load
// here), run with an android.animation.ValueAnimator. Fill mode 0 keeps the end state, 1 returns to the start.
package com.amap.api.maps.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public abstract class Animation {
    public static final int FILL_MODE_FORWARDS = 0;
    public static final int FILL_MODE_BACKWARDS = 1;

    /** Receives the animated scale of a marker. */
    public interface Target {
        void scale(float x, float y);
    }

    private long duration = 250;
    private int repeatCount;
    private int fillMode = FILL_MODE_FORWARDS;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    abstract void apply(Target target, float fraction);

    /** Starts the animation on target. */
    public void run(Target target) {
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(duration);
        va.setRepeatCount(repeatCount);
        if (interpolator != null) va.setInterpolator(interpolator);
        va.addUpdateListener(a -> apply(target, (float) a.getAnimatedValue()));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                apply(target, fillMode == FILL_MODE_BACKWARDS ? 0f : 1f);
            }
        });
        va.start();
    }
}
