/*
 * Loads images into ImageViews through Picasso and shows the app's default mipmap while loading.
 * The same image is also shown on failure, except in displayWithError, where the caller picks the
 * failure drawable.
 */
package com.drametor.zzoa.glide;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.drametor.zzoa.R;

import java.io.File;

public class ImgLoader {

    public static void displayWithError(String url, ImageView view, int error) {
        Picasso.get()
                .load(url)
                .placeholder(R.mipmap.ic_default)
                .error(error)
                .into(view);
    }


    public static void displayError(String url, ImageView view) {
        Picasso.get()
                .load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(view);
    }

    public static void displayError(File url, ImageView view) {
        Picasso.get()
                .load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(view);
    }

    public static void displayErrorSL(String url, ImageView view, int w, int h) {
        // Appends a resize query to the URL, so "a.jpg" with w 200 and h 100 becomes
        // "a.jpg?x-oss-process=image/resize,m_fill,h_100,w_200"; a null url throws
        // NullPointerException at concat, before Picasso is reached.
        String divide = "image/resize,m_fill,h_" + h + ",w_" + w;
        ImgLoader.displayError(url.concat("?x-oss-process=" + divide), view);

    }
}
