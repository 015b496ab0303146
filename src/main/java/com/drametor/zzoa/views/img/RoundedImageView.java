/*
 * Rounds the corners by giving the view an outline of its own bounds and clipping drawing to it,
 * set up once in the constructor.
 */
package com.drametor.zzoa.views.img;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners, used for avatars, banners, icons and file thumbnails.
 */
public class RoundedImageView extends ImageView {

    /**
     * Corner radius in dp.
     */
    private static final float CORNER_DP = 6f;

    /**
     * Every constructor ends in the three-argument one, so each of them installs the outline.
     */
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels, for example 6 × density 3.0 = 18 px.
        final float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size on each call, so the rounding follows layout size
                // changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
