// Stand-in for AMap 3D map's com.amap.api.maps.model.MyLocationStyle (the map's native library cannot load here):
// the icon of the "my location" point. The stand-in draws no accuracy circle, so its colours are not kept.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private int type = 4;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
