/*
 * Stores app-wide settings in one private SharedPreferences file through a single shared instance.
 * init must run before any get or put, because every method reads mSp. Writes use apply, so they
 * return before the value reaches disk.
 */
package com.drametor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value store (SharedPreferences). A missing string reads "", a missing number 0
 * and a missing boolean false.
 */
public class KVUtils {

    private static final KVUtils INSTANCE = new KVUtils();
    private SharedPreferences mSp;

    public static KVUtils get() {
        return INSTANCE;
    }

    /**
     * Uses the application context so the long-lived instance does not keep an activity alive.
     */
    public void init(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("kv_store", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    /**
     * A double is stored as its raw 64-bit pattern in a long, so a missing key reads back as 0.0.
     */
    public void putDouble(String key, double value) {
        mSp.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public double getDouble(String key) {
        return Double.longBitsToDouble(mSp.getLong(key, 0L));
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
