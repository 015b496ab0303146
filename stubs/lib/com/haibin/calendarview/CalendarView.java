// Stand-in for CalendarView's CalendarView (not served by the registry): a week-day bar over six RangeWeekView rows
// showing one month (Sunday first). A tap selects a day (OnCalendarSelectListener) or, once setSelectCalendarRange was
// called, picks a range start then end; a horizontal swipe changes the month (OnMonthChangeListener). Scheme marks come
// from setSchemeDate. The library reads its week view class from an XML attribute; here android:tag may name a
// RangeWeekView subclass with a (Context) constructor.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which sets no date limits and does not check isInRange on a
         * tap; the library calls it when a tapped day lies outside its minimum and maximum dates.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private final List<Calendar> mCells = new ArrayList<>();
    private final List<RangeWeekView> mRows = new ArrayList<>();
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private int mYear, mMonth, mSelKey, mStartKey, mEndKey;
    private boolean mRangeMode, mWeekMode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        for (String d : "日一二三四五六".split("")) {
            TextView t = new TextView(context);
            t.setText(d);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF999999);
            bar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(0, pad, 0, pad);
        addView(bar);
        for (int r = 0; r < 6; r++) {
            RangeWeekView row = newRow(context);
            row.mCalendarView = this;
            row.mRow = r;
            mRows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, pad * 6));
        }
        Calendar today = today();
        mSelKey = today.key();
        showMonth(today.year, today.month);
    }

    private RangeWeekView newRow(Context context) {
        if (getTag() instanceof String) {
            try {
                return (RangeWeekView) Class.forName((String) getTag()).getConstructor(Context.class).newInstance(context);
            } catch (Exception | LinkageError e) {
                // not a week view class: the plain one below
            }
        }
        return new RangeWeekView(context) {
            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean pre, boolean next) {
                canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
                canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar c, int x, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(c.getDay()), x + mItemWidth / 2f, mTextBaseLine, isSelected ? mSelectTextPaint
                        : c.isCurrentDay() ? mCurDayTextPaint : c.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        };
    }

    private static Calendar today() {
        return day(new GregorianCalendar());
    }

    private static Calendar day(java.util.Calendar g) {
        Calendar c = new Calendar();
        c.year = g.get(java.util.Calendar.YEAR);
        c.month = g.get(java.util.Calendar.MONTH) + 1;
        c.day = g.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setCalendarItemHeight(int height) {
        for (RangeWeekView row : mRows) row.getLayoutParams().height = height;
        requestLayout();
    }

    /** Keys are Calendar.toString() (yyyyMMdd); the days shown take their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        showMonth(mYear, mMonth);
    }

    public void scrollToCurrent() {
        Calendar t = today();
        scrollToCalendar(t.year, t.month, t.day);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Shows that month; outside range mode the day is selected too. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored and the month is swapped in at once, whereas the library scrolls
        // its month pager with animation when the flag is true.
        showMonth(year, month);
        if (!mRangeMode) select(year * 10000 + month * 100 + day, false);
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        mRangeMode = true;
        mStartKey = startYear * 10000 + startMonth * 100 + startDay;
        mEndKey = endYear * 10000 + endMonth * 100 + endDay;
        if (mEndKey < mStartKey) mEndKey = 0;
        updateRows();
    }

    /** Every day from the range's start to its end; empty until both are picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (mStartKey == 0 || mEndKey == 0) return list;
        java.util.Calendar g = new GregorianCalendar(mStartKey / 10000, mStartKey / 100 % 100 - 1, mStartKey % 100);
        for (Calendar c = day(g); c.key() <= mEndKey; g.add(java.util.Calendar.DATE, 1), c = day(g)) list.add(c);
        return list;
    }

    Calendar cell(int index) {
        return mCells.get(index);
    }

    boolean isSelected(int index) {
        if (index < 0 || index >= mCells.size()) return false;
        int k = mCells.get(index).key();
        if (!mRangeMode) return k == mSelKey;
        return mStartKey != 0 && k >= mStartKey && k <= (mEndKey == 0 ? mStartKey : mEndKey);
    }

    void onDayClick(int index) {
        Calendar c = mCells.get(index);
        int k = c.key();
        if (!mRangeMode) {
            select(k, true);
        } else if (mStartKey == 0 || mEndKey != 0 || k < mStartKey) {
            mStartKey = k;
            mEndKey = 0;
        } else {
            mEndKey = k;
        }
        if (!c.currentMonth) showMonth(c.year, c.month);
        updateRows();
    }

    /** A swipe: the next or previous month; outside range mode its first day (today in this month) is selected. */
    void moveMonth(int delta) {
        int m = mYear * 12 + mMonth - 1 + delta;
        showMonth(m / 12, m % 12 + 1);
        Calendar t = today();
        if (!mRangeMode) select(mYear * 10000 + mMonth * 100 + (t.year == mYear && t.month == mMonth ? t.day : 1), false);
    }

    private void select(int key, boolean isClick) {
        mSelKey = key;
        updateRows();
        for (Calendar c : mCells)
            if (c.key() == key && mSelectListener != null) {
                mSelectListener.onCalendarSelect(c, isClick);
                break;
            }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        int today = today().key();
        java.util.Calendar g = new GregorianCalendar(year, month - 1, 1);
        g.add(java.util.Calendar.DATE, 1 - g.get(java.util.Calendar.DAY_OF_WEEK));
        mCells.clear();
        for (int i = 0; i < 42; i++, g.add(java.util.Calendar.DATE, 1)) {
            Calendar c = day(g);
            c.currentMonth = c.month == month;
            c.currentDay = c.key() == today;
            Calendar s = mSchemes.get(c.toString());
            if (s != null) {
                c.scheme = s.scheme;
                c.schemeColor = s.schemeColor;
            }
            mCells.add(c);
        }
        updateRows();
        if (changed && mMonthListener != null) mMonthListener.onMonthChange(year, month);
    }

    /** CalendarLayout.shrink(): only the week of the selected day (or range start) is shown. */
    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        updateRows();
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    private void updateRows() {
        int focus = 0, key = mRangeMode ? mStartKey : mSelKey;
        for (int i = 0; i < mCells.size(); i++)
            if (mCells.get(i).key() == key && mCells.get(i).currentMonth) focus = i / 7;
        for (RangeWeekView row : mRows) {
            row.setVisibility(!mWeekMode || row.mRow == focus ? VISIBLE : GONE);
            row.invalidate();
        }
    }
}
