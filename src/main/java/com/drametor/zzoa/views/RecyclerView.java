package com.drametor.zzoa.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drametor.common.view.RecyclerViewBase;

/**
 * The app's callback-driven list for layouts; all behaviour comes from RecyclerViewBase.
 */
public class RecyclerView extends RecyclerViewBase {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
