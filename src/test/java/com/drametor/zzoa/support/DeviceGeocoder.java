package com.drametor.zzoa.support;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoding service for Robolectric's Geocoder (use with @Config(shadows = ...)): it
 * knows the places a test adds and answers a reverse lookup with those within 1 km, nearest first, and a
 * city's name with its places.
 * (Robolectric's own ShadowGeocoder keeps its answer per instance, and the app makes a new one per lookup.)
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    private static final List<Address> PLACES = new ArrayList<>();
    private static volatile boolean askedOnMainThread;

    public static void add(Address place) {
        PLACES.add(place);
    }

    /** True once a blocking lookup, which goes over the network, was made on the main thread. */
    public static boolean askedOnMainThread() {
        return askedOnMainThread;
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
        askedOnMainThread = false;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
        return near(latitude, longitude, maxResults);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(near(latitude, longitude, maxResults));
    }

    /** A place name: the places in that city. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        askedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
        List<Address> named = new ArrayList<>();
        for (Address a : PLACES) if (a.getLocality() != null && a.getLocality().contains(name)) named.add(a);
        return named.subList(0, Math.min(maxResults, named.size()));
    }

    private static List<Address> near(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Address a : PLACES) if (distance(a, latitude, longitude) <= 1000) near.add(a);
        near.sort((a, b) -> Float.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    private static float distance(Address a, double latitude, double longitude) {
        float[] d = new float[1];
        Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), d);
        return d[0];
    }
}
