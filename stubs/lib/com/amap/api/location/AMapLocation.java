// Stand-in for AMap location's com.amap.api.location.AMapLocation (not usable here): a fix from Android's
// LocationManager with the address Android's Geocoder gives for it. The Geocoder has no administrative codes, so
// getAdCode() is "". Error codes: 0 success, 12 no location permission or location switched off, 13 no fix.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    private String province = "", city = "", district = "", aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(Address a) {
        province = nz(a.getAdminArea());
        city = nz(a.getLocality());
        district = nz(a.getSubLocality());
        aoiName = nz(a.getFeatureName());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return aoiName;
    }
}
