/*
 * Reports whether the device has an active, connected network, read from the system
 * ConnectivityManager through the app-wide context.
 */
package com.drametor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drametor.common.CommonAppContext;

/**
 * Network state of the device.
 */
public class NetWorkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CommonAppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
