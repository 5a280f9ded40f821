/*
 * Keeps the app's remote config map in memory and in a private file. update and realtimeConfig
 * fetch it on an io thread and handle the answer on the main thread. A non-empty
 * "app_system_config" map replaces the in-memory one, triggers a ConfigUpdateEvent and is saved as
 * JSON. getConfig loads that file lazily when nothing has been fetched, falling back to an empty
 * map, so the typed getters always read a non-null map. A single shared instance is reached
 * through getInstance.
 */
package com.fenvolix.calendar.shijie.common.base.config;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.google.gson.Gson;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.event.ConfigUpdateEvent;
import com.fenvolix.calendar.shijie.common.base.handler.ICallbackResult;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import org.apache.commons.collections4.MapUtils;
import org.greenrobot.eventbus.EventBus;

public class ConfigManager {

    /**
     * Null until the first fetch or getConfig call. A fetch whose response lacks app_system_config
     * sets it back to null, so the next read reloads the file.
     */
    private Map config;

    /**
     * Set while update has a request running, so repeated update calls do not start a second one.
     * It is cleared on the result or on an error. realtimeConfig does not check it.
     */
    private boolean updating;

    protected BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();

    private static volatile ConfigManager instance = null;

    public static ConfigManager getInstance() {
        // The volatile field and the second null check inside the lock mean only one instance is
        // built when threads race here.
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    //更新本地配置
    public void update() {
        if (updating) {
            return;
        }

        updating = true;

        ApiUtil.getNetAPi().config().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(App.getCurrentActivity()) {
                    @Override
                    public void receiveResult(Map<String, Object> response) {
                        updating = false;
                        // MapUtils.getMap gives null when the key is missing or its value is not a
                        // Map.
                        config = MapUtils.getMap(response, "app_system_config", null);
                        // Only a non-empty config is announced and saved. An empty or missing one
                        // leaves the old file in place.
                        if (config != null && !config.isEmpty()) {
                            ConfigUpdateEvent event = new ConfigUpdateEvent();
                            EventBus.getDefault().post(event);
                            FileOutputStream outStream = null;
                            try {
                                // MODE_PRIVATE replaces the file's previous contents on every
                                // save.
                                outStream = GlobalApp.getApp().openFileOutput(persistFilePath(), Context.MODE_PRIVATE);
                                String json = new Gson().toJson(config);

                                try {
                                    outStream.write(json.getBytes());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The stream is closed after the write attempt, even when the
                                // write fails.
                                CloseUtils.closeIOQuietly(outStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updating = false;
                    }
                });
    }

    //实时拉取配置并回调结果
    public void realtimeConfig(final ICallbackResult<Map<String, Object>> callback) {
        ApiUtil.getNetAPi().config().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(App.getCurrentActivity()) {
                    @Override
                    public void receiveResult(Map<String, Object> response) {
                        updating = false;
                        config = MapUtils.getMap(response, "app_system_config", null);
                        if (config != null && !config.isEmpty()) {
                            ConfigUpdateEvent event = new ConfigUpdateEvent();
                            EventBus.getDefault().post(event);
                            FileOutputStream outStream = null;
                            try {
                                outStream = GlobalApp.getApp().openFileOutput(persistFilePath(), Context.MODE_PRIVATE);
                                String json = new Gson().toJson(config);

                                try {
                                    outStream.write(json.getBytes());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                CloseUtils.closeIOQuietly(outStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // Every answer gets 200, an empty config too; an error gives code 0 and null.
                        if (callback != null) {
                            callback.onResult(200, response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updating = false;
                        if (callback != null) {
                            callback.onResult(0, null);
                        }
                    }
                });
    }

    public Object configForKey(String key) {
        // Every getter goes through getConfig, so the first lookup loads the cached file.
        return MapUtils.getObject(getConfig(), key);
    }

    public String configStringForKey(String key, String defaultValue) {
        // A missing key gives defaultValue, and other values are turned into text. Gson reads JSON
        // numbers from the file as Double, so a stored 5 comes back as "5.0".
        return MapUtils.getString(getConfig(), key, defaultValue);
    }

    public boolean configBooleanForKey(String key, boolean defaultValue) {
        // A Boolean is returned as is, a String is parsed, and a Number counts as true when it is
        // non-zero. A missing key gives defaultValue.
        return MapUtils.getBooleanValue(getConfig(), key, defaultValue);
    }

    public String configStringForKey(String key) {
        // Returns null when the key is missing.
        return MapUtils.getString(getConfig(), key);
    }

    public Object configForKey(String key, Object defaultValue) {
        return MapUtils.getObject(getConfig(), key, defaultValue);
    }

    /**
     * 获取配置的map
     */
    public Map getConfig() {
        // The file is read only while no config is held in memory.
        if (config == null) {
            FileInputStream inputStream = null;
            try {
                inputStream = GlobalApp.getApp().openFileInput(persistFilePath());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The file is copied in 1 KB chunks into memory and then parsed as a whole.
                byte[] buffer = new byte[1024];
                int count = 0;
                try {
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                    outputStream.close();

                    // An empty file makes Gson return null, which is handled as "no data" below.
                    Map<String, Object> data = new Gson().fromJson(outputStream.toString(), Map.class);
                    if (data == null || data.size() == 0) {
                        Log.i("config", "本地无数据，提供默认实例");
                        config = new HashMap<>();
                    } else {
                        config = data;
                    }
                } catch (Exception e) {
                }
                CloseUtils.closeIOQuietly(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Parse errors are swallowed above, so this check is what guarantees a non-null map.
            if (config == null) {
                config = new HashMap<>();
            }
        }
        return config;
    }

    public void removeCache() {
        // Only the file is deleted. The in-memory config stays, and reads keep returning it until
        // a fetch replaces it.
        synchronized (this) {
            File cacheFile = new File(GlobalApp.getApp().getFilesDir(), persistFilePath());
            cacheFile.delete();
        }
    }

    /**
     * The name is relative to the app's files directory and is shared by the read, the write and
     * removeCache.
     */
    private String persistFilePath() {
        return "app.config.data";
    }
}
