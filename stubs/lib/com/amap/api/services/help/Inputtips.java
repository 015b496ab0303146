// Stand-in for AMap search's com.amap.api.services.help.Inputtips (AMap's servers are not reachable here): the
// keyword is looked up with Android's Geocoder (in the query's city when it is limited to it). An empty keyword
// gives no tips. Codes: 1000 success (possibly no tips), 1804 the Geocoder could not answer.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private static final int MAX_TIPS = 10;
    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        if (query.keyword.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onGetInputtips(new ArrayList<>(), 1000);
            });
            return;
        }
        String name = query.cityLimit && !query.city.isEmpty() ? query.city + " " + query.keyword : query.keyword;
        AndroidGeocoder.byName(context, name, MAX_TIPS, (addresses, ok) -> {
            List<Tip> tips = new ArrayList<>();
            for (Address a : addresses) {
                String city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                // With cityLimit set, AMap returns only tips in the query's city, but here a place
                // whose locality and admin area are both unknown is still kept, since it has
                // nothing to match against the city.
                if (query.cityLimit && city != null && !city.contains(query.city)) continue;
                String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                Tip tip = new Tip();
                tip.name = a.getFeatureName() != null ? a.getFeatureName() : line != null ? line : query.keyword;
                tip.address = a.getThoroughfare() != null ? a.getThoroughfare() : line != null ? line : "";
                tip.district = nz(a.getAdminArea()) + (nz(a.getLocality()).equals(nz(a.getAdminArea())) ? "" : nz(a.getLocality()))
                        + nz(a.getSubLocality());
                if (a.hasLatitude() && a.hasLongitude()) tip.point = new LatLonPoint(a.getLatitude(), a.getLongitude());
                tips.add(tip);
            }
            if (listener != null) listener.onGetInputtips(tips, ok ? 1000 : 1804);
        });
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
