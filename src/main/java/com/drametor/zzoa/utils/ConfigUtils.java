/*
 * Keeps one shared instance that records whether the app is in the foreground and which activity
 * is current, and reads the installed version from the package manager.
 */
package com.drametor.zzoa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

/**
 * App version and foreground state.
 */
public class ConfigUtils {

    private static final ConfigUtils INSTANCE = new ConfigUtils();
    /** 1 while the app is in the foreground, 0 in the background. */
    private int mFrontGround;
    /**
     * Weak, so holding the current activity here does not keep it alive after it is destroyed.
     */
    private WeakReference<Activity> mCurrentActivity;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public void setFrontGround(int state) {
        mFrontGround = state;
    }

    public void setCurrentActivity(Activity a) {
        mCurrentActivity = new WeakReference<>(a);
    }

    public static int getAppVersionCode(Context ctx) {
        PackageInfo info = packageInfo(ctx);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context ctx) {
        PackageInfo info = packageInfo(ctx);
        return info == null ? "" : info.versionName;
    }

    /**
     * Shared by both version getters; a NameNotFoundException gives null, which they turn into 0
     * or "".
     */
    private static PackageInfo packageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
