/*
 * A TextView that draws its text along the top half of a circle centred in the view, but only
 * while its background is a Glide GifDrawable. The circle's diameter is 80% of the smaller side of
 * the view. The text colour and size are read from the TextView on every draw.
 */
package com.drametor.zzoa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class CircularTextView extends AppCompatTextView {

    private Path path;

    private Paint paint;

    private RectF rectF;

    private float radius;

    public CircularTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public CircularTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        path = new Path();
        // A fresh Paint; the TextView's text color and size are copied onto it when drawing.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For any other background, including none, the method returns before drawing anything,
        // and since super.onDraw is never called the view then shows no text.
        Object res = null;
        Drawable background = getBackground();
        if (background instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) background;
            res = gifDrawable;
        }
        if (res == null) {
            return;
        }

        // 1. 在View的绘制流程中首先调用getWidth()、getHeight()方法 获取View的宽高大小
        int width = getWidth();
        int height = getHeight();

        // 文字大小
        int textSize = (int) getTextSize();
        // 半径 = 宽高较小值乘以0.8的一半（占用View80%）+ 文字大小
        radius = Math.min(width, height) * 0.8f / 2 + textSize;
        // 2. 设置路径起点
        float centerX = width / 2, centerY = height / 2;

        // 以宽高较小值的80%为边长，居中的正方形区域
        float diameter = Math.min(width, height) * 0.8f;
        // With width 400 and height 300 the diameter is 240 and the centre is (200,150), giving
        // the square (80,30) to (320,270); the centre comes from integer division, so a width of
        // 301 also gives 150.
        float startX = centerX - diameter / 2, startY = centerY - diameter / 2;
        float endX = startX + diameter, endY = startY + diameter;
        rectF.set(startX, startY, endX, endY);

        // 3. 重置路径
        path.reset();
        // 4. 添加上半圆弧
        path.addArc(rectF, 180, 180);
        // 5. 指定路径并绘制文字
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // The arc starts at 180 degrees, the left point, and sweeps 180 degrees clockwise through
        // the top, so the text reads left to right over the top; zero offsets put the baseline
        // right on the arc.
        canvas.drawTextOnPath(getText().toString(), path, 0, 0, paint);
    }
}
