/*
 * Wraps the AMap location client in a lazily created singleton that asks for one high-accuracy fix
 * at a time. startLocation checks the network, configures the client and starts it. The listener
 * built in the constructor saves a good fix into KVUtils, may post a LocationEvent and stops the
 * client. Failures are posted as LocationErrorEvent. The mLocationStarted flag blocks a second
 * start and must be cleared before another request can begin.
 */
package com.drametor.zzoa.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drametor.common.CommonAppContext;
import com.drametor.common.event.LocationErrorEvent;
import com.drametor.common.event.LocationEvent;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.L;
import com.drametor.common.utils.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位工具类
 */
public class ALiMapLocationUtil {
    private static final String TAG = "定位";

    private static ALiMapLocationUtil sInstance;
    //声明AMapLocationClientOption对象 定位参数
    private AMapLocationClientOption locationClientOption;
    //声明定位回调监听器
    private AMapLocationListener mLocationListener;
    //声明AMapLocationClient类对象 定位发起端
    private AMapLocationClient mLocationClient;

    /**
     * Set by startLocation and cleared by stopLocation or by the error branch; while it is true,
     * further startLocation calls do nothing.
     */
    private boolean mLocationStarted;

    private boolean mNeedPostLocationEvent;


    public static ALiMapLocationUtil getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building a client.
        if (sInstance == null) {
            synchronized (ALiMapLocationUtil.class) {
                if (sInstance == null) {
                    sInstance = new ALiMapLocationUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so instances come only from getInstance; the listener is built here but attached to
     * the client only in startLocation.
     */
    private ALiMapLocationUtil() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(CommonAppContext.getContext());//Context 上下文，建议使用getApplicationContext()
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 counts as a usable fix; every other code goes to the error
                    // branch.
                    if (aMapLocation.getErrorCode() == 0) {
                        double mapLongitude = aMapLocation.getLongitude();
                        double mapLatitude = aMapLocation.getLatitude();
                        L.e("获取经纬度成功------>经度：" + mapLongitude + "，纬度：" + mapLatitude);

                        // Each part of the fix is written under its own KVUtils key; the "poiName"
                        // key is filled from getAoiName().
                        KVUtils.get().putDouble("lat", mapLatitude);
                        KVUtils.get().putDouble("lng", mapLongitude);
                        KVUtils.get().putString("city", aMapLocation.getCity());
                        KVUtils.get().putString("addressCode", aMapLocation.getAdCode());
                        KVUtils.get().putString("province", aMapLocation.getProvince());
                        KVUtils.get().putString("district", aMapLocation.getDistrict());
                        KVUtils.get().putString("poiName", aMapLocation.getAoiName());
                        // Posting is off by default; callers opt in with
                        // setNeedPostLocationEvent(true) before the fix arrives.
                        if (mNeedPostLocationEvent) {
                            EventBus.getDefault().post(new LocationEvent(mapLongitude, mapLatitude, aMapLocation.getCity()));
                        }
                        // stopLocation also clears mLocationStarted, so the next startLocation
                        // call can request a new fix.
                        stopLocation();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        L.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        // For error 12 the client is stopped and mLocationStarted is cleared, so a retry can start again.
                        if (aMapLocation.getErrorCode() == 12) {
                            stopLocation();
                            EventBus.getDefault().post(new LocationErrorEvent(aMapLocation.getErrorCode(), "手机定位功能未开启"));
                        } else {
                            if (mLocationClient.isStarted()) {
                                // Stops the client directly; mLocationStarted is cleared below so
                                // a later startLocation can request a new fix.
                                mLocationClient.stopLocation();
                            }
                            // The flag is cleared unconditionally here, unlike in stopLocation, so
                            // it resets even when the client had already stopped.
                            mLocationStarted = false;
                            EventBus.getDefault().post(new LocationErrorEvent(aMapLocation.getErrorCode(), "获取位置失败"));
                        }
                    }
                }
            }
        };
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        // With no connection nothing is started and an error event with code 4 is posted at once,
        // even while an earlier request is still running, because the network check comes before
        // the flag check.
        if (NetWorkUtils.isConnected()) {
            if (!mLocationStarted && mLocationClient != null) {
                // The flag is set before the client starts, so a second call made before the first
                // fix arrives is ignored.
                mLocationStarted = true;
                L.e("开启定位");
                mLocationClient.setLocationListener(mLocationListener);
                //初始化定位参数
                locationClientOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
                locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置是否只定位一次,默认为false
                locationClientOption.setOnceLocation(true);
                // 1000 * 60 * 60 = 3,600,000 ms, one hour.
                locationClientOption.setInterval(1000 * 60 * 60);
                // A new option object is built and applied on each start, so every request uses
                // these settings.
                mLocationClient.setLocationOption(locationClientOption);
                //启动定位
                mLocationClient.startLocation();
            }
        } else {
            EventBus.getDefault().post(new LocationErrorEvent(4, "获取位置失败"));
        }
    }

    /**
     * 结束定位
     */
    public void stopLocation() {
        // Acts only while a request is marked started, so after the first call, repeated calls do
        // nothing, and a missing client is skipped.
        if (mLocationStarted && mLocationClient != null) {
            L.e("关闭定位");
            mLocationClient.stopLocation();
            mLocationStarted = false;
        }
    }

    /**
     * 设置定位成功后是否通过EventBus发送定位信息，默认false，不发送
     */
    public void setNeedPostLocationEvent(boolean needPostLocationEvent) {
        mNeedPostLocationEvent = needPostLocationEvent;
    }
}
