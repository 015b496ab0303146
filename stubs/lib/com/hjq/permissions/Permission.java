// Stand-in for XXPermissions' com.hjq.permissions.Permission (JitPack only): the permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /** Special permission: all-files access, granted on its own settings page (Android 11+). */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /** Special permission: installing unknown apps, granted on its own settings page (Android 8+). */
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    private Permission() {
    }
}
