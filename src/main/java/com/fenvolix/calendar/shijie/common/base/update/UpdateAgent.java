/*
 * Asks the server whether a newer app version exists and reports the answer to one registered
 * listener. update builds a JSON device description with getReqAPPInfo, sends it on an io thread
 * and handles the reply on the Android main thread. showLoading runs before the request, and
 * dissLoading runs on both the result path and the error path. The listener is a field on the
 * single instance, so setUpdateListener must be called before update for the answer to be
 * delivered.
 */
package com.fenvolix.calendar.shijie.common.base.update;

import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.config.NetUtils;
import com.fenvolix.calendar.shijie.common.base.config.SDKConfig;
import com.fenvolix.calendar.shijie.common.base.util.DeviceHelper;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.calendar.shijie.common.base.util.JsonUtil;
import com.fenvolix.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

public class UpdateAgent {

    private UpdateListener updateListener;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UpdateAgent instance;

    protected UpdateAgent() {
    }

    public static UpdateAgent getInstance() {
        if (instance == null) {
            synchronized (UpdateAgent.class) {
                if (instance == null) {
                    instance = new UpdateAgent();
                }
            }
        }
        return instance;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void update() {
        GlobalApp.getInstance().showLoading();
        String param = getReqAPPInfo(true);
        ApiUtil.getNetAPi().checkAppUpdate(param).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UpdateResponse>(
            App.getCurrentActivity()) {
            @Override public void receiveResult(UpdateResponse response) {
                GlobalApp.getInstance().dissLoading();
                // A null response ends the call without notifying the listener.
                if (response == null) {
                    return;
                }
                int update = response.update;
                if (updateListener != null) {
                    // Only the values 0 and 1 are mapped, and any other update value is dropped
                    // silently.
                    if (update == 0) {
                        updateListener.onUpdateReturned(UpdateStatus.NO, response);
                    } else if (update == 1) {
                        updateListener.onUpdateReturned(UpdateStatus.YES, response);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                GlobalApp.getInstance().dissLoading();
            }
        });
    }

    /**
     * Gathers channel, model, OS, network, package, platform, SDK version, device id and version
     * code into a map, then serializes it with JsonUtil.
     */
    public String getReqAPPInfo(boolean isFromAutoUpdate) {
        ConcurrentHashMap<String, Object> requestMap = new ConcurrentHashMap<>();
        requestMap.put("channel", DeviceHelper.getChannel(GlobalApp.getApp()));
        requestMap.put("model", DeviceHelper.getModel(GlobalApp.getApp()));
        requestMap.put("model_version", DeviceHelper.getOS(GlobalApp.getApp()));
        int networkType = NetUtils.checkNetworkType(GlobalApp.getApp(), true);
        // Here 0 is labelled No Connection and 1 WiFi. Every other value counts as cellular, and
        // it is reported through DeviceHelper.getNetworkType only when isFromAutoUpdate is true.
        if (networkType == 0) {
            requestMap.put("network", "No Connection");
        } else if (networkType == 1) {
            requestMap.put("network", "WiFi");
        } else {
            if (isFromAutoUpdate) {
                requestMap.put("network", DeviceHelper.getNetworkType());
            } else {
                requestMap.put("network", "Cellular");
            }
        }
        requestMap.put("package_name", SDKConfig.Package_Name);
        requestMap.put("platform", "Android");
        requestMap.put("sdk_version", "1.0.0");
        requestMap.put("udid", DeviceHelper.getDeviceId(GlobalApp.getApp()));
        requestMap.put("version_code", DeviceHelper.getVersionCode(GlobalApp.getApp()));
        return JsonUtil.toJson(requestMap);
    }
}
