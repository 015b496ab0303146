// Stand-in for AMap 3D map's com.amap.api.maps.AMapUtils (the map's native library cannot load here).
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Straight-line distance in metres (0 when a point is missing). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return 0f;
        float[] d = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, d);
        return d[0];
    }
}
