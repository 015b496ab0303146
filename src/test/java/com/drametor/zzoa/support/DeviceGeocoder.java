package com.drametor.zzoa.support;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoding service for Robolectric's Geocoder (use with @Config(shadows = ...)): it
 * knows the places a test adds and answers a reverse lookup with those within 1 km, nearest first.
 * (Robolectric's own ShadowGeocoder keeps its answer per instance, and the app makes a new one per lookup.)
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    private static final List<Address> PLACES = new ArrayList<>();

    public static void add(Address place) {
        PLACES.add(place);
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Address a : PLACES) if (distance(a, latitude, longitude) <= 1000) near.add(a);
        near.sort((a, b) -> Float.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    private static float distance(Address a, double latitude, double longitude) {
        float[] d = new float[1];
        Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), d);
        return d[0];
    }
}
