/*
 * Static helpers for location checks. They measure the distance between points in metres, report
 * whether a provider or the system location setting is on, and show a prompt that sends the user
 * to the location settings screen.
 */
package com.drametor.zzoa.activity.Staging.daka.untils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils {


    // 判断两个经纬度定位点位米差
    public static boolean isWithinMeters(Location target, Location current, int meters) {
        // The bound is inclusive: a distance of exactly 100.0 m with meters = 100 returns true.
        return target.distanceTo(current) <= meters;
    }

    // 计算两点之间的距离
    public static float calculateDistance(double currentLatitude, double currentLongitude, double targetLatitude, double targetLongitude) {
        // The provider strings only label the Location objects. distanceTo uses the latitude and
        // longitude set here and returns metres as a float.
        Location currentLocation = new Location("CurrentLocation");
        currentLocation.setLatitude(currentLatitude);
        currentLocation.setLongitude(currentLongitude);

        Location targetLocation = new Location("TargetLocation");
        targetLocation.setLatitude(targetLatitude);
        targetLocation.setLongitude(targetLongitude);

        return currentLocation.distanceTo(targetLocation);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either the GPS or the network provider is on; only both off gives false.
        return gpsEnabled || networkEnabled;
    }

    public static boolean isLocationServiceEnabled(Context context) {
        // If the setting is missing, the value falls back to LOCATION_MODE_OFF, so the method then
        // reports disabled.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static void showEnableLocationDialog(Context context) {
        // setCancelable(false) blocks the back key and outside taps, so the user must pick one of
        // the two buttons. Either button dismisses the dialog, and the empty negative listener
        // adds nothing beyond that.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请打开位置定位服务")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location source settings screen through the context
                        // passed to the method.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }
}
