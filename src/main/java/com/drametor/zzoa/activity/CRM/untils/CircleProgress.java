/*
 * Draws a percentage ring in the largest square that fits, centred inside the padding. A
 * full-circle track is drawn first, then an arc that sweeps 3.6 degrees per percent, then the
 * rounded value as text. setValue stores the value and invalidates the view. onDraw works out the
 * geometry again from the current size on every pass, so no layout callback is needed.
 */
package com.drametor.zzoa.activity.CRM.untils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drametor.zzoa.R;

/**
 * Ring showing a percentage: a grey track, an arc from the top clockwise for the value, and the
 * value as "NN%" in the middle.
 */
public class CircleProgress extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Percent, kept within 0 to 100.
     */
    private float mValue;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and scaled by the screen density, so 6 dp
        // becomes 12 px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.color_ee));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(6 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
    }

    /**
     * Sets the percentage (0 to 100) and redraws; values outside are clamped, NaN counts as 0.
     */
    public void setValue(float value) {
        mValue = Float.isNaN(value) ? 0 : Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring's outer edge stays inside the square;
        // with a 12 px stroke it shrinks by 6 px on each side.
        float half = mTrackPaint.getStrokeWidth() / 2;
        // Takes the smaller content side as the square's side. For a 200 x 120 content area it is
        // 120, and the left offset below adds 40 px to centre the square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starts at -90 degrees, which is 12 o'clock; a value of 25 sweeps 90 degrees clockwise, a
        // value of 0 draws nothing.
        canvas.drawArc(mOval, -90, 360 * mValue / 100, false, mArcPaint);
        // Moves the baseline by half of descent plus ascent, so the middle of the text sits on the
        // ring's centre.
        float baseline = mOval.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Math.round turns 67.5 into "68%", and a clamped value never shows more than "100%".
        canvas.drawText(Math.round(mValue) + "%", mOval.centerX(), baseline, mTextPaint);
    }
}
