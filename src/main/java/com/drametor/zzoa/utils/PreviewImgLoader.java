/*
 * Adapts Glide to the preview library's loader interface: the two display methods differ only in
 * asGif(), both route their outcome through one generic listener, and the other two calls pause a
 * fragment's requests or free the memory cache.
 */
package com.drametor.zzoa.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * The image viewer's loader (set in AppContext): Glide loads each page bound to the viewer
 * fragment's lifecycle and reports to the viewer whether it loaded.
 */
public class PreviewImgLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).listener(listener(simpleTarget)).into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // asGif() makes Glide decode an animated GIF, so a path that is not a GIF fails and
        // reaches onLoadFailed.
        Glide.with(context).asGif().load(path).listener(listener(simpleTarget)).into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(c).clearMemory();
    }

    /**
     * Generic in R so one listener fits both the Drawable request and the GIF request.
     */
    private static <R> RequestListener<R> listener(final MySimpleTarget simpleTarget) {
        return new RequestListener<R>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
                // The Glide exception is not passed on; the viewer only learns that loading
                // failed.
                simpleTarget.onLoadFailed(null);
                // Returning false, here and below, lets Glide still apply its normal result to the
                // ImageView.
                return false;
            }

            @Override
            public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                return false;
            }
        };
    }
}
