// Stand-in for AMap 3D map's com.amap.api.maps.UiSettings (the map's native library cannot load here). The map
// stand-in draws no location button, zoom controls or logo, so these settings change nothing on screen.
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
