// Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch (AMap's servers are not reachable here):
// places are asked of Android's Geocoder. With a bound and no keyword it lists the addresses at the bound's centre
// (reverse geocoding); with a keyword it looks the keyword up in the query's city. Results outside the bound's
// radius are dropped and, when asked, sorted by distance. The Geocoder gives one page, so later pages are empty.
// Codes: 1000 success (possibly no places), 1804 the Geocoder could not answer.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** "base" or "all" detail; the Geocoder answer is the same either way. */
        public void setExtensions(String extensions) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        int max = Math.max(1, query.pageSize);
        AndroidGeocoder.Callback done = (addresses, ok) -> {
            if (listener == null) return;
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (int i = 0; ok && query.pageNum == 0 && i < addresses.size(); i++) {
                PoiItem item = toItem(addresses.get(i), i);
                if (bound == null || distance(item) <= bound.radius) pois.add(item);
            }
            if (bound != null && bound.distanceSort) Collections.sort(pois, (x, y) -> Double.compare(distance(x), distance(y)));
            listener.onPoiSearched(new PoiResult(pois), ok ? 1000 : 1804);
        };
        if (bound != null && query.keyword.isEmpty()) {
            AndroidGeocoder.byLocation(context, bound.center.getLatitude(), bound.center.getLongitude(), max, done);
        } else {
            AndroidGeocoder.byName(context, (query.city + " " + query.keyword).trim(), max, done);
        }
    }

    private PoiItem toItem(Address a, int index) {
        LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude())
                : bound != null ? bound.center : new LatLonPoint(0, 0);
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        String title = a.getFeatureName() != null ? a.getFeatureName() : a.getThoroughfare() != null ? a.getThoroughfare() : line;
        PoiItem item = new PoiItem(String.valueOf(index), point, nz(title), nz(line));
        item.setProvinceName(nz(a.getAdminArea()));
        item.setCityName(nz(a.getLocality()));
        item.setAdName(nz(a.getSubLocality()));
        return item;
    }

    private double distance(PoiItem item) {
        if (bound == null) return 0;
        float[] d = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), d);
        return d[0];
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
