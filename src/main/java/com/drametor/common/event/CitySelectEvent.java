package com.drametor.common.event;

/**
 * A city picked on the city list; type tells which screen asked for it.
 */
public class CitySelectEvent {
    private final String city;
    private final String cityId;
    private final String provinceId;
    private final int type;

    public CitySelectEvent(String cityName, String cityId, String provinceId, int type) {
        this.city = cityName;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
