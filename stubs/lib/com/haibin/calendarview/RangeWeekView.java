// Stand-in for CalendarView's RangeWeekView (not served by the registry): one week row of a CalendarView. It lays out
// seven day cells and calls the subclass hooks to draw selection, scheme mark and day text, as the library does; a tap
// selects the day, a horizontal swipe changes the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public abstract class RangeWeekView extends View {
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSchemePaint = paint(0xFFE94B3C), mSelectedPaint = paint(0xFF8FC1FB),
            mSelectTextPaint = paint(0xFFFFFFFF), mCurDayTextPaint = paint(0xFF1D7BF7),
            mSchemeTextPaint = paint(0xFF333333), mOtherMonthTextPaint = paint(0xFFCCCCCC),
            mCurMonthTextPaint = paint(0xFF333333);

    CalendarView mCalendarView;
    int mRow;
    private float mDownX;

    public RangeWeekView(Context context) {
        super(context);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mSelectTextPaint, mCurDayTextPaint, mSchemeTextPaint, mOtherMonthTextPaint, mCurMonthTextPaint}) {
            p.setTextSize(size);
            p.setTextAlign(Paint.Align.CENTER);
        }
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        return p;
    }

    protected void onPreviewHook() {
    }

    /** Returns true when the scheme mark is to be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    /** Within the library's default date range, 1971-01-01 .. 2055-12-31. */
    protected boolean isInRange(Calendar calendar) {
        return calendar.key() >= 19710101 && calendar.key() <= 20551231;
    }

    /** No interceptor can be set, so no day is intercepted. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        onPreviewHook();
        for (int i = 0; i < 7; i++) {
            int idx = mRow * 7 + i, x = i * mItemWidth;
            Calendar c = mCalendarView.cell(idx);
            boolean selected = mCalendarView.isSelected(idx), scheme = c.hasScheme();
            boolean drawScheme = !selected || onDrawSelected(canvas, c, x, scheme,
                    mCalendarView.isSelected(idx - 1), mCalendarView.isSelected(idx + 1));
            if (scheme && drawScheme) {
                mSchemePaint.setColor(c.schemeColor);
                onDrawScheme(canvas, c, x, selected);
            }
            onDrawText(canvas, c, x, scheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) mDownX = e.getX();
        else if (e.getAction() == MotionEvent.ACTION_UP && mCalendarView != null) {
            float dx = e.getX() - mDownX;
            if (Math.abs(dx) > getWidth() / 5f) mCalendarView.moveMonth(dx < 0 ? 1 : -1);
            else mCalendarView.onDayClick(mRow * 7 + Math.min(6, (int) (e.getX() * 7 / Math.max(1, getWidth()))));
        }
        return true;
    }
}
