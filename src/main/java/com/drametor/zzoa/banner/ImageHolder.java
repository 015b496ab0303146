/*
 * Wraps a banner image page by casting the inflated item view itself to ImageView, so the root of
 * the banner_image layout has to be an ImageView or the constructor throws ClassCastException.
 */
package com.drametor.zzoa.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
