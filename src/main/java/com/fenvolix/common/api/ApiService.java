/*
 * Builds one shared Retrofit on an OkHttpClient with BaseUrlInterceptor, and hands out service
 * interfaces created from it. getInstance lazily makes the single ApiService. getApi then creates
 * each interface type once and returns the cached instance on later calls.
 */
package com.fenvolix.common.api;

import com.fenvolix.calendar.api.BaseUrlInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求入口：一个 OkHttpClient、一个 Retrofit，接口实例按类型缓存.
 */
public class ApiService {

    /**
     * 接口地址，可用系统属性 calendar.baseUrl 指定；默认指向本机的后端
     */
    public static final String BASE_URL = System.getProperty("calendar.baseUrl", "http://127.0.0.1:5020/wannianli-app/");

    private static ApiService instance;

    private final Retrofit retrofit;
    /**
     * Keyed by the interface class. Access is guarded by the synchronized getApi, because HashMap
     * itself is not thread-safe.
     */
    private final Map<Class<?>, Object> apis = new HashMap<>();

    private ApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        // Scalars 在前：Observable<String> 的天气接口直接拿到原文
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public synchronized <T> T getApi(Class<T> clazz) {
        Object api = apis.get(clazz);
        if (api == null) {
            api = retrofit.create(clazz);
            apis.put(clazz, api);
        }
        // clazz.cast cannot fail here, because every entry was made by retrofit.create for that
        // same key.
        return clazz.cast(api);
    }
}
