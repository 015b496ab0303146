// Stand-in for AMap 3D map's com.amap.api.maps.model.Marker (the map's native library cannot load here): an icon
// on the map stand-in, at its position or pinned to a screen point, with an optional scale animation.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Runnable redraw;
    private float anchorU, anchorV;
    private float scaleX = 1f, scaleY = 1f;
    private Point pixel;
    private Animation animation;

    /** Made by AMap.addMarker; redraw repaints the map. */
    public Marker(MarkerOptions options, Runnable redraw) {
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Pins the marker to this screen point of the map view, where it stays while the map moves. */
    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        redraw.run();
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        redraw.run();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null) return false;
        animation.run((x, y) -> {
            scaleX = x;
            scaleY = y;
            redraw.run();
        });
        return true;
    }

    /** Draws the icon; projected is where the position falls on screen. */
    public void draw(Canvas canvas, Context context, Point projected) {
        Point at = pixel != null ? pixel : projected;
        if (icon != null) icon.draw(canvas, context, at.x, at.y, anchorU, anchorV, scaleX, scaleY);
    }
}
