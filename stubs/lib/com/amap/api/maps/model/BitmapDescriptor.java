// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptor (the map's native library cannot load here):
// an icon, here a drawable resource the map stand-in draws.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class BitmapDescriptor {
    private final int resId;
    private Drawable drawable;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** Draws the icon with its anchor point (fractions of its size) at x, y, scaled about that point. */
    public void draw(Canvas canvas, Context context, float x, float y, float anchorU, float anchorV, float scaleX, float scaleY) {
        if (drawable == null) {
            try {
                drawable = AppCompatResources.getDrawable(context, resId);
            } catch (RuntimeException e) {
                return;
            }
            if (drawable == null) return;
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        int left = Math.round(x - anchorU * w), top = Math.round(y - anchorV * h);
        drawable.setBounds(left, top, left + w, top + h);
        canvas.save();
        canvas.scale(scaleX, scaleY, x, y);
        drawable.draw(canvas);
        canvas.restore();
    }
}
