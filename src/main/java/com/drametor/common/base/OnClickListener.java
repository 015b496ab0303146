package com.drametor.common.base;

import android.view.View;

/**
 * A View.OnClickListener that also hands over the click time.
 */
public abstract class OnClickListener implements View.OnClickListener {

    public abstract void onClick(View v, long nowTime);

    @Override
    public void onClick(View v) {
        onClick(v, System.currentTimeMillis());
    }
}
