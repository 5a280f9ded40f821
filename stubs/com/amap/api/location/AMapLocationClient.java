/**
 * Stand-in for the map vendor's location SDK AMapLocationClient (a location device that reports
 * its configured place, not a real locator): each startLocation posts one fix of the place named by
 * the static settings below to the listener on the main thread; stopLocation / onDestroy before it
 * arrives cancel it. Tests may change the settings.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "南山区";
    public static String street = "科技南路";
    public static String adCode = "440305";
    public static double longitude = 113.9305;
    public static double latitude = 22.5333;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Posts a single fix even without setOnceLocation(true), unlike the AMap SDK, which keeps
     * reporting at the option's interval.
     */
    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            location.province = province;
            location.city = city;
            location.district = district;
            location.street = street;
            location.adCode = adCode;
        }
        listener.onLocationChanged(location);
    }
}
