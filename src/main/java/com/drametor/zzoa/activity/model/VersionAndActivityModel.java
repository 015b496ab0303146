/*
 * Holds Android version and update details together with two lists of ActivityModel entries,
 * open_screen and popup, and passes them between components as a Parcelable.
 */
package com.drametor.zzoa.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VersionAndActivityModel implements Parcelable {

    public String android;
    public int androidUpdate;
    public String androidType;
    public String androidInfo;
    public String androidLink;
    public ArrayList<ActivityModel> open_screen;
    public ArrayList<ActivityModel> popup;

    /**
     * The reads mirror writeToParcel in order: android, androidUpdate, androidType,
     * androidInfo, androidLink, open_screen, popup.
     */
    protected VersionAndActivityModel(Parcel in) {
        android = in.readString();
        androidUpdate = in.readInt();
        androidType = in.readString();
        androidInfo = in.readString();
        androidLink = in.readString();
        // readArrayList uses ActivityModel's class loader to recreate the list elements that
        // writeList stored; a list written as null comes back as null.
        open_screen = in.readArrayList(ActivityModel.class.getClassLoader());
        popup = in.readArrayList(ActivityModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(android);
        dest.writeInt(androidUpdate);
        dest.writeString(androidType);
        dest.writeString(androidInfo);
        dest.writeString(androidLink);
        // writeList writes each element with Parcel.writeValue, so every ActivityModel must be a
        // type that method accepts, such as a Parcelable, or writing throws.
        dest.writeList(open_screen);
        dest.writeList(popup);
    }

    public static final Creator<VersionAndActivityModel> CREATOR = new Creator<VersionAndActivityModel>() {
        @Override
        public VersionAndActivityModel createFromParcel(Parcel in) {
            return new VersionAndActivityModel(in);
        }

        @Override
        public VersionAndActivityModel[] newArray(int size) {
            return new VersionAndActivityModel[size];
        }
    };
}
