package com.drametor.common;

import android.app.Application;
import android.content.Context;

import com.drametor.common.base.BaseContent;

import java.io.File;

/**
 * Base Application of the common library: keeps the live application context for code that
 * has no Context of its own (content resolvers, location clients, network checks).
 */
public class CommonAppContext extends Application {

    private static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Update downloads go under the app's own files dir (no storage permission needed).
        BaseContent.baseFileName = new File(getFilesDir(), "download").getPath() + File.separator;
    }

    /**
     * The application context; null until Application.onCreate has run.
     */
    public static Context getContext() {
        return sInstance;
    }
}
