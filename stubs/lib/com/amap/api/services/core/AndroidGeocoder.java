// Part of the AMap stand-ins (not an AMap class): place lookups for the location client, PoiSearch and Inputtips,
// answered by android.location.Geocoder. The answer is always delivered on the main looper.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AndroidGeocoder {
    public interface Callback {
        /** ok is false when the Geocoder could not answer (no backend, no network). */
        void onResult(List<Address> addresses, boolean ok);
    }

    private AndroidGeocoder() {
    }

    public static void byName(Context context, String name, int max, Callback callback) {
        find(context, name, 0, 0, max, callback);
    }

    public static void byLocation(Context context, double latitude, double longitude, int max, Callback callback) {
        find(context, null, latitude, longitude, max, callback);
    }

    private static void find(Context context, String name, double lat, double lng, int max, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!Geocoder.isPresent()) {
            main.post(() -> callback.onResult(new ArrayList<>(), false));
            return;
        }
        Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    main.post(() -> callback.onResult(new ArrayList<>(addresses), true));
                }

                @Override
                public void onError(String errorMessage) {
                    main.post(() -> callback.onResult(new ArrayList<>(), false));
                }
            };
            if (name != null) geocoder.getFromLocationName(name, max, listener);
            else geocoder.getFromLocation(lat, lng, max, listener);
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = name != null ? geocoder.getFromLocationName(name, max) : geocoder.getFromLocation(lat, lng, max);
            } catch (IOException | IllegalArgumentException ignored) {
            }
            List<Address> result = found;
            main.post(() -> callback.onResult(result != null ? result : new ArrayList<>(), result != null));
        }).start();
    }
}
