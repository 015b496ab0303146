// Stand-in for AMap 3D map's com.amap.api.maps.AMap (the map's native library cannot load here): keeps the camera
// (AMap's default: Beijing, zoom 10), the markers and the "my location" layer of a MapView stand-in. Moving the
// camera or dragging the map calls the camera listener; the "my location" layer takes one fix from an
// AMapLocationClient stand-in (Android's location) each time it is enabled and reports it with errorCode in its
// extras, moving the camera there for the locating types 1-4.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LatLng myLocation;
    private AMapLocationClient locationClient;
    private OnMyLocationChangeListener myLocationListener;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMapTouchListener touchListener;
    private float lastX, lastY;
    private boolean dragged;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (locationClient != null) locationClient.stopLocation();
            myLocation = null;
            view.invalidate();
            return;
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            locationClient.setLocationListener(fix -> {
                locationClient.stopLocation();
                // A failed fix is dropped here, so the listener hears nothing, whereas AMap itself
                // still calls onMyLocationChange on failure, with the error code and info in the
                // location's extras.
                if (fix.getErrorCode() != 0) return;
                Bundle extras = new Bundle();
                extras.putInt("errorCode", 0);
                extras.putString("errorInfo", fix.getErrorInfo());
                fix.setExtras(extras);
                myLocation = new LatLng(fix.getLatitude(), fix.getLongitude());
                int type = myLocationStyle.getMyLocationType();
                if (type >= 1 && type <= 4) moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, camera.zoom));
                view.invalidate();
                if (myLocationListener != null) myLocationListener.onMyLocationChange(fix);
            });
        }
        locationClient.startLocation();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom, 0, 0);
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    void loaded() {
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    void touch(MotionEvent e) {
        if (touchListener != null) touchListener.onTouch(e);
        // Only a single-finger pan is handled: pointer-down and other multi-touch actions fall to
        // the default branch, so the camera never zooms by pinch here, unlike AMap, whose map
        // takes pinch-zoom gestures.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                Point to = new Point(Math.round(view.getWidth() / 2f - (e.getX() - lastX)),
                        Math.round(view.getHeight() / 2f - (e.getY() - lastY)));
                if (to.x * 2 != view.getWidth() || to.y * 2 != view.getHeight()) {
                    camera = new CameraPosition(getProjection().fromScreenLocation(to), camera.zoom, 0, 0);
                    dragged = true;
                    view.invalidate();
                    if (cameraListener != null) cameraListener.onCameraChange(camera);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged && cameraListener != null) cameraListener.onCameraChangeFinish(camera);
                dragged = false;
                break;
            default:
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker m : markers) m.draw(canvas, view.getContext(), projection.toScreenLocation(m.getPosition()));
        if (myLocation != null && myLocationStyle.getMyLocationIcon() != null) {
            Point p = projection.toScreenLocation(myLocation);
            myLocationStyle.getMyLocationIcon().draw(canvas, view.getContext(), p.x, p.y, 0.5f, 0.5f, 1f, 1f);
        }
    }

    void destroy() {
        if (locationClient != null) locationClient.stopLocation();
        markers.clear();
    }
}
