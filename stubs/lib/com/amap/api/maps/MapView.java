// Stand-in for AMap 3D map's com.amap.api.maps.MapView (its native renderer cannot load here): a plain view that
// draws the markers and the "my location" point of its AMap over a flat background, reports the map loaded after
// its first layout, and pans the camera when dragged.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    /** The stand-in keeps its camera and markers in the AMap object; there is no tile state to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(() -> getMap().loaded());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map != null) map.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().touch(event);
        return true;
    }
}
