// Stand-in for MagicIndicator's LinePagerIndicator (not served by the registry): a rounded line at the bottom, under the
// current title (its width, or lineWidth in MODE_EXACTLY), sliding with the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * Only the first colour is ever drawn, whereas the library cycles through the given colours by
 * page and blends between them while scrolling. Outside MODE_EXACTLY, the line keeps the current
 * title's full width for the whole scroll rather than blending toward the next title's width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<View> mTitles;
    private int mMode, mPosition;
    private float mOffset, mRoundRadius, mLineWidth, mLineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        mTitles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float center(int i) {
        View t = mTitles.get(Math.min(i, mTitles.size() - 1));
        return (t.getLeft() + t.getRight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mPosition < 0 || mPosition >= mTitles.size()) return;
        float cx = center(mPosition) + (center(mPosition + 1) - center(mPosition)) * mOffset;
        float half = (mMode == MODE_EXACTLY ? mLineWidth : mTitles.get(mPosition).getWidth()) / 2f;
        mRect.set(cx - half, getHeight() - mLineHeight, cx + half, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
