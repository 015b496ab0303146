/*
 * Holds one picked place: its display name and address, region codes and names, coordinates, a
 * split address text, a selection flag and a distance. It implements Parcelable so it can travel
 * as an Intent extra. The Parcel constructor and writeToParcel must stay in the same field order,
 * and Android rebuilds the object through CREATOR. Plain setters fill the fields; the region code
 * and name fields have setters but no getters.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map (from a POI or an input tip), passed between screens as the
 * "AddressModel" extra.
 */
public class MapAddressModel implements Parcelable {
    private String name;
    private String address;
    /** Region codes of the place. */
    private String province;
    private String city;
    private String area;
    private String provinceName;
    private String cityName;
    private String areaName;
    private double lat;
    private double lng;
    /** Province + city + district text, and the street part. */
    private String ssq_address;
    private String ssq_address_detail;
    /** 1 = the selected row. */
    private int is_select;
    /** Metres from the current position; 0 = unknown. */
    private float distance;

    /**
     * Strings start as null and numbers as 0, so a fresh model reads as not selected with an
     * unknown distance until the setters run.
     */
    public MapAddressModel() {
    }

    /**
     * Reads eight strings, two doubles, two strings, an int and a float, in exactly the order
     * writeToParcel writes them. A new field must go into the same position in both methods;
     * otherwise every later value is read from the wrong bytes.
     */
    protected MapAddressModel(Parcel in) {
        name = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        ssq_address = in.readString();
        ssq_address_detail = in.readString();
        is_select = in.readInt();
        distance = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(ssq_address);
        dest.writeString(ssq_address_detail);
        dest.writeInt(is_select);
        dest.writeFloat(distance);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the model holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by its name when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray sizes typed arrays.
     */
    public static final Creator<MapAddressModel> CREATOR = new Creator<MapAddressModel>() {
        @Override
        public MapAddressModel createFromParcel(Parcel in) {
            return new MapAddressModel(in);
        }

        @Override
        public MapAddressModel[] newArray(int size) {
            return new MapAddressModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getSsq_address() {
        return ssq_address;
    }

    public void setSsq_address(String ssq_address) {
        this.ssq_address = ssq_address;
    }

    public String getSsq_address_detail() {
        return ssq_address_detail;
    }

    public void setSsq_address_detail(String ssq_address_detail) {
        this.ssq_address_detail = ssq_address_detail;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
