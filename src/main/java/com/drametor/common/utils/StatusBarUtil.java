package com.drametor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar colour, transparency and icon colour.
 */
public class StatusBarUtil {

    /** Transparent status bar with the layout drawn under it and light icons. */
    public static void setTranslucentStatus(Activity activity) {
        setTranslucentStatus(activity, false);
    }

    /**
     * Transparent status bar with the layout drawn under it; darkIcons switches to dark icons
     * for light backgrounds. Callers add getStatusBarHeight as the title's top margin.
     */
    public static void setTranslucentStatus(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, darkIcons);
    }

    /** Solid status bar colour; darkIcons for light colours. */
    public static void setStatusColor(Activity activity, @ColorRes int colorRes, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        setUiFlags(window, View.SYSTEM_UI_FLAG_VISIBLE, darkIcons);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void setUiFlags(Window window, int flags, boolean darkIcons) {
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
