package com.drametor.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

/**
 * View helpers: resources, layout params, rounded backgrounds and press effects.
 */
public class ViewUtil {

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static float getDimension(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * Gives the view layout params for its parent type: 0 LinearLayout, 2 RelativeLayout, any
     * other value plain margin params (custom ViewGroups). All of them take setMargins.
     */
    public static void setLayoutParams(View view, int parentType, int width, int height) {
        ViewGroup.MarginLayoutParams lp;
        if (parentType == 0) {
            lp = new LinearLayout.LayoutParams(width, height);
        } else if (parentType == 2) {
            lp = new RelativeLayout.LayoutParams(width, height);
        } else {
            lp = new ViewGroup.MarginLayoutParams(width, height);
        }
        view.setLayoutParams(lp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /** Rounded background with a solid fill. */
    public static void setDrawable(View view, int radius, int solidColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(solidColor);
        view.setBackground(d);
    }

    /** Rounded background with a fill and a stroke of strokeWidth px. */
    public static void setDrawable(View view, int strokeWidth, int radius, int solidColor, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(solidColor);
        d.setStroke(strokeWidth, strokeColor);
        view.setBackground(d);
    }

    /** Makes the view focusable on touch and reports its focus changes. */
    public static void setFocused(View view, View.OnFocusChangeListener l) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnFocusChangeListener(l);
    }

    /** Dims the view while it is pressed; clicks still reach its click listener. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setFocusedEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }

    /** Restores full opacity on the view and all its children (e.g. a recycled row). */
    public static void clearFocusedEffect(View view) {
        view.setAlpha(1f);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) clearFocusedEffect(group.getChildAt(i));
        }
    }
}
