package com.drametor.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating tick on the main thread, e.g. for the SMS code countdown.
 */
public class TimerTask {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTime mOnTime;
    private long mPeriod;
    private int mTimes;
    private int mCount;
    private boolean mDone = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mDone) return;
            mCount++;
            if (mTimes >= 0 && mCount >= mTimes) mDone = true;
            if (mOnTime != null) mOnTime.onTime(mCount);
            if (!mDone) mHandler.postDelayed(this, mPeriod);
        }
    };

    public static TimerTask create() {
        return new TimerTask();
    }

    public TimerTask setOnTime(OnTime listener) {
        mOnTime = listener;
        return this;
    }

    /**
     * Calls the listener every periodMs, times times in all; -1 runs until stop().
     */
    public TimerTask start(long periodMs, int times) {
        mHandler.removeCallbacks(mTick);
        mPeriod = periodMs;
        mTimes = times;
        mCount = 0;
        mDone = times == 0;
        if (!mDone) mHandler.postDelayed(mTick, periodMs);
        return this;
    }

    public void stop() {
        mDone = true;
        mHandler.removeCallbacks(mTick);
    }

    /** True once stopped or all ticks have run. */
    public boolean ifDone() {
        return mDone;
    }

    public interface OnTime {
        /** times: how many ticks have run, this one included. */
        void onTime(int times);
    }
}
