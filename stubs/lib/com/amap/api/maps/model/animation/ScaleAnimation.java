// Stand-in for AMap 3D map's com.amap.api.maps.model.animation.ScaleAnimation (the map's native library cannot
// load here): scales a marker from (fromX, fromY) to (toX, toY).
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    private final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void apply(Target target, float f) {
        target.scale(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f);
    }
}
