package com.drametor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Vertical letter index. The caller adds one child per letter; touching or sliding over the strip
 * reports the index of the child under the finger, once each time it changes.
 */
public class IndexView extends LinearLayout {

    private OnSelectionListener mListener;
    /**
     * Child last reported during the current gesture, -1 when none.
     */
    private int mLastSelection = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnSelection(OnSelectionListener l) {
        mListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The letters never get the touch; the strip handles the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastSelection = -1;
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastSelection = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finds the child whose vertical span holds y. Above the first child counts as the first and
     * below the last as the last, so sliding off the ends keeps the edge letter.
     */
    private void select(float y) {
        int count = getChildCount();
        if (count == 0 || mListener == null) return;
        int position = count - 1;
        for (int i = 0; i < count; i++) {
            if (y < getChildAt(i).getBottom()) {
                position = i;
                break;
            }
        }
        if (position != mLastSelection) {
            mLastSelection = position;
            mListener.onSelection(position);
        }
    }

    public interface OnSelectionListener {
        void onSelection(int position);
    }
}
