// Stand-in for AMap 3D map's com.amap.api.maps.Projection (the map's native library cannot load here): Web
// Mercator between the map view's pixels and coordinates, 256 dp per world at zoom 0, camera target at the centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final double world;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.world = 256 * density * Math.pow(2, camera.zoom);
    }

    private double x(double lng) {
        return (lng + 180) / 360 * world;
    }

    private double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(width / 2.0 + x(p.longitude) - x(camera.target.longitude)),
                (int) Math.round(height / 2.0 + y(p.latitude) - y(camera.target.latitude)));
    }

    public LatLng fromScreenLocation(Point p) {
        double wx = x(camera.target.longitude) + p.x - width / 2.0;
        double wy = y(camera.target.latitude) + p.y - height / 2.0;
        double lng = ((wx / world * 360 - 180) % 360 + 540) % 360 - 180;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world)))), lng);
    }
}
