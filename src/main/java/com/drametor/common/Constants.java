package com.drametor.common;

import java.io.File;

/**
 * Directory constants. They are read only after the Application has been created.
 */
public class Constants {
    /** Picasso disk cache. */
    public static final String IMG_CACHE_DIR =
            new File(CommonAppContext.getContext().getCacheDir(), "img_cache").getPath();
    /** Compressed images and copied documents waiting for upload. */
    public static final String UPLOAD_IMG_DIR =
            new File(CommonAppContext.getContext().getCacheDir(), "upload_img").getPath();
}
