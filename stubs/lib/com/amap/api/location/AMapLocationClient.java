// Stand-in for AMap location's com.amap.api.location.AMapLocationClient (AMap's location servers are not reachable
// here): reports the location Android has, the newest LocationManager.getLastKnownLocation of the providers the
// option's mode names, with the address fields from android.location.Geocoder. The report arrives on the main
// looper after startLocation(); without once-location it repeats every interval until stopLocation().
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.amap.api.services.core.AndroidGeocoder;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Each run reads only cached fixes through getLastKnownLocation and never requests location
     * updates, so a device with no cached location keeps getting error 13 even with location
     * switched on, whereas AMap's client works out a new fix itself.
     */
    private void locate() {
        if (!started) return;
        AMapLocation fix = lastKnown();
        if (fix.errorCode != 0) {
            deliver(fix);
            return;
        }
        AndroidGeocoder.byLocation(context, fix.getLatitude(), fix.getLongitude(), 1, (addresses, ok) -> {
            if (!addresses.isEmpty()) fix.setAddress(addresses.get(0));
            deliver(fix);
        });
    }

    private void deliver(AMapLocation fix) {
        if (!started) return;
        if (listener != null) listener.onLocationChanged(fix);
        if (started && !option.once) main.postDelayed(locate, Math.max(1000, option.interval));
    }

    private AMapLocation lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return error(12, "缺少定位权限");
        }
        if (lm == null || !LocationManagerCompat.isLocationEnabled(lm)) return error(12, "定位服务没有开启");
        String[] providers = option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER}
                : option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        Location best = null;
        for (String p : providers) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return best != null ? new AMapLocation(best) : error(13, "定位失败，没有可用的位置信息");
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation l = new AMapLocation("lbs");
        l.errorCode = code;
        l.errorInfo = info;
        return l;
    }
}
