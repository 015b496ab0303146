// Stand-in for MPAndroidChart's PieChart (not served by the registry): draws the slices of its PieData as a pie, or as a
// ring when the hole is on (hole radius and the translucent circle around it in percent of the radius), starting at the
// rotation angle. It neither animates nor reacts to touch; legend and description are not drawn (the app turns them off).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private PieData mData;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE;
    private float mRotationAngle = 270f, mHoleRadius = 50f, mTransparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** The chart does not turn under a finger here. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Slices are not highlighted on tap here. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void highlightValues(Highlight[] highlights) {
        invalidate();
    }

    /** Draws the final chart at once (no animation). */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (PieEntry e : set.getEntries()) total += e.getValue();
        if (total <= 0) return;
        float r = Math.min(getWidth(), getHeight()) * 0.45f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float hole = mDrawHole ? r * mHoleRadius / 100f : 0f;
        // A ring is drawn as thick arcs through the middle of the band; a pie as filled sectors.
        float mid = (r + hole) / 2f;
        mOval.set(cx - mid, cy - mid, cx + mid, cy + mid);
        mPaint.setStyle(hole > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(r - hole);
        if (hole == 0) mOval.set(cx - r, cy - r, cx + r, cy + r);
        List<Integer> colors = set.getColors();
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            mPaint.setColor(colors.isEmpty() ? 0xFF8CEAFF : colors.get(i % colors.size()));
            canvas.drawArc(mOval, angle, sweep, hole == 0, mPaint);
            angle += sweep;
        }
        if (hole > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, hole, mPaint);
            float outer = r * mTransparentCircleRadius / 100f;
            if (outer > hole) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(outer - hole);
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(100);
                canvas.drawCircle(cx, cy, (outer + hole) / 2f, mPaint);
            }
        }
    }
}
