// Stand-in for ImagePreview's com.previewlibrary.loader.MySimpleTarget (not served): the app's loader reports here
// whether an image loaded.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
