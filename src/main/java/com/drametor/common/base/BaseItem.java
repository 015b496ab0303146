package com.drametor.common.base;

import android.content.Context;
import android.view.View;

/**
 * A list row built in code; getRootView() is the view that goes into the list.
 */
public abstract class BaseItem {

    protected Context mContext;

    public BaseItem(Context context) {
        mContext = context;
    }

    public abstract View getRootView();

    /**
     * dp to pixels at the screen density, rounded to the nearest pixel.
     */
    public int dip2px(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
