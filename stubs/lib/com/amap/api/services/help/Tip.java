// Stand-in for AMap search's com.amap.api.services.help.Tip (not usable here): one suggested place. Android's
// Geocoder knows no administrative codes, so getAdcode() is "".
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    String name = "";
    String address = "";
    String district = "";
    LatLonPoint point;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** Province, city and district run together, e.g. "广东省深圳市南山区". */
    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return "";
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
