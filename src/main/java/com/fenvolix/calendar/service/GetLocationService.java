/*
 * Gets one location fix from the AMap location SDK, posts it on the RxBus as an AreaBean, and then
 * stops the service. onStartCommand calls initLocation, which builds a client for a single fix
 * with address data and starts it. The listener then stops and destroys that client, copies the
 * fix into an AreaBean, posts it and calls stopSelf. The mLocationClient field is shared by
 * initLocation, the listener and onDestroy, and each of them may release it.
 */
package com.fenvolix.calendar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvolix.calendar.model.AreaBean;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxBusUtil;

public class GetLocationService extends Service {


    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new client; initLocation first releases the client of an
        // earlier start that has not reported, so the newest start's client reports.
        initLocation();
        return START_STICKY;

    }

    private void initLocation() {
        AMapLocationListener mAMapLocationListener = location -> {
            // The lambda reads mLocationClient when it runs, not when it is built, so it releases
            // whichever client the latest initLocation stored.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            LogUtil.d("getLatitude:" + location.getLatitude());
            // Longitude goes first and latitude second into the constructor, both as strings;
            // district maps to area, street to addressDetail and ad code to cityCode.
            AreaBean areaBean = new AreaBean(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))
                    .setProvince(location.getProvince())
                    .setCity(location.getCity())
                    .setArea(location.getDistrict())
                    .setAddressDetail(location.getStreet())
                    .setCityCode(location.getAdCode());
            RxBusUtil.postEvent(areaBean);
            stopSelf();
        };
       /*  * 初始化定位 */
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
/*    *  设置定位回调监听 */
        mLocationClient.setLocationListener(mAMapLocationListener);
          /* * 初始化AMapLocationClientOption对象 */
        mLocationOption = new AMapLocationClientOption();
        // A single fix means the listener fires once per start, and the address flag supplies the
        // province, city, district and street copied above.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
         /* * 启动定位 */
        mLocationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A stop from outside (the weather screen's onDestroy) releases a client that has not
        // reported yet.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
