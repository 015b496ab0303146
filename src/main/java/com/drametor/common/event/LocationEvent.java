package com.drametor.common.event;

/**
 * A location fix: longitude, latitude and the city name.
 */
public class LocationEvent {
    private final double longitude;
    private final double latitude;
    private final String city;

    public LocationEvent(double longitude, double latitude, String city) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
