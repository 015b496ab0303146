package com.drametor.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for views built in code.
 */
public class FocusedUtil {

    /**
     * While the view is pressed its background is filled with a light grey tint; clicks still
     * reach the view's click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void buttonFill(View view) {
        view.setOnTouchListener((v, event) -> {
            Drawable bg = v.getBackground();
            if (bg == null) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                bg.setColorFilter(Color.parseColor("#E5E5E5"), PorterDuff.Mode.MULTIPLY);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                bg.clearColorFilter();
            }
            v.invalidate();
            return false;
        });
    }
}
