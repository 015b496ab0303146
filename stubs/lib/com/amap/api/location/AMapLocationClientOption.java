// Stand-in for AMap location's com.amap.api.location.AMapLocationClientOption (not usable here): which Android
// providers the client reads (Hight_Accuracy: GPS and network; Device_Sensors: GPS; Battery_Saving: network), and
// whether it reports once or every interval.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean once;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
