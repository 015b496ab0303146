// Stand-in for AMap location's com.amap.api.location.AMapLocationListener (not usable here; see stubs README).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
