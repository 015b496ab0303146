package com.drametor.zzoa.views;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that blends from the normal to the selected colour and grows from MIN_SCALE to full
 * size as its page scrolls in, and the reverse as it scrolls out.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.85f;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
        setScaleX(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
        setScaleX(1f + (MIN_SCALE - 1f) * leavePercent);
        setScaleY(1f + (MIN_SCALE - 1f) * leavePercent);
    }
}
