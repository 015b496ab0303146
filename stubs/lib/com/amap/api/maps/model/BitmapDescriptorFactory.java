// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptorFactory (the map's native library cannot
// load here).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
