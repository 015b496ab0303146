/*
 * Finds, for a touch event, the view under its raw screen position by depth-first search of a view
 * tree. getViewTouchedByEvent recurses into each ViewGroup child in index order and returns the
 * first non-group view that isDebugWindowValidTouched reports as hit. A ViewGroup itself is never
 * returned, even when only its own area is touched.
 */
package com.drametor.zzoa.utils;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchUtils {

    /**
     * 遍历view树然后找到被touch到的view
     */
    public static View getViewTouchedByEvent(View root, MotionEvent touchEvent) {
        // A null root or event, and a ViewGroup with no hit child, both give null.
        if (root == null || touchEvent == null) {
            return null;
        }
        if (!(root instanceof ViewGroup)) {
            return isDebugWindowValidTouched(root, touchEvent) ? root : null;
        }
        ViewGroup viewParent = (ViewGroup) root;
        int childCount = viewParent.getChildCount();
        View child;
        View touchedView;
        for (int i = 0; i < childCount; i++) {
            child = viewParent.getChildAt(i);
            touchedView = getViewTouchedByEvent(child, touchEvent);
            if (touchedView != null) {
                return touchedView;
            }
        }
        return null;
    }

    /**
     * A view matches only when it is VISIBLE and the raw point lies inside its on-screen
     * rectangle. RectF.contains excludes the right and bottom edges, so a 50x30 view at (100,200)
     * matches x from 100 up to but not including 150. A zero-sized view never matches, and only
     * the view's own visibility is checked.
     */
    public static boolean isDebugWindowValidTouched(View view, MotionEvent event) {
        if (event == null || view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        boolean returnResult = false;
        float X = event.getRawX();
        float Y = event.getRawY();
        RectF yzxViewRectf = new RectF();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0];
        float y = location[1];
        yzxViewRectf.left = x;
        yzxViewRectf.right = x + view.getWidth();
        yzxViewRectf.top = y;
        yzxViewRectf.bottom = y + view.getHeight();
        if (yzxViewRectf.contains(X, Y)) {
            returnResult = true;
        }
        return returnResult;
    }
}
