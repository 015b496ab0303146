package com.drametor.zzoa.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's vertical scroll container for detail pages whose lists do not scroll on their own.
 */
public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
