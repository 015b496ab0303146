// Stand-in for AMap 3D map's com.amap.api.maps.CameraUpdate (the map's native library cannot load here): a camera
// move, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
