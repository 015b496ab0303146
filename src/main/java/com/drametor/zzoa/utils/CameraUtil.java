/*
 * Exposes the camera service's app key and app secret as static strings through two getters.
 */
package com.drametor.zzoa.utils;

public class CameraUtil {
    //摄像头的APP Key
    private static String appKey = "YOUR_APP_KEY";
    //摄像头的APP Secret
    private static String appSecret = "YOUR_APP_SECRET";

    public static String getAppKey() {
        return CameraUtil.appKey;
    }

    public static String getAppSecret() {
        return CameraUtil.appSecret;
    }

}
