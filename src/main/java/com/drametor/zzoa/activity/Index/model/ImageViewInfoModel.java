/*
 * Holds one image's URL and thumbnail bounds for the preview library. It implements Parcelable so
 * instances can be written into a Parcel and rebuilt from one.
 */
package com.drametor.zzoa.activity.Index.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image for the image preview: its URL and the on-screen bounds of its thumbnail.
 */
public class ImageViewInfoModel implements IThumbViewInfo {
    private String url;
    /**
     * Stays null until setBounds is called, and getBounds then returns null.
     */
    private Rect bounds;

    public ImageViewInfoModel() {
    }

    /**
     * Reads url and then bounds, the same order writeToParcel writes them; changing one order
     * without the other would mix up the fields.
     */
    protected ImageViewInfoModel(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static factory Parcelable needs to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ImageViewInfoModel> CREATOR = new Creator<ImageViewInfoModel>() {
        @Override
        public ImageViewInfoModel createFromParcel(Parcel in) {
            return new ImageViewInfoModel(in);
        }

        @Override
        public ImageViewInfoModel[] newArray(int size) {
            return new ImageViewInfoModel[size];
        }
    };

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /** Images only: no video. */
    @Override
    public String getVideoUrl() {
        return null;
    }
}
