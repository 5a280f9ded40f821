/*
 * Opens a URL string by one of two routes. If the URL carries an sj_appinfo query parameter
 * holding JSON, that JSON is parsed into a map. The map either ends handling for the mogu and
 * miniapp protocols or is passed to RouterUtils as route parameters. Otherwise, or when that
 * routing fails, the URL's scheme selects a handler from a table filled when the singleton is
 * first created. Results are booleans telling whether something handled the URL.
 */
package com.fenvolix.calendar.shijie.common.base.router.urlhandler;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;
import com.fenvolix.calendar.shijie.common.base.util.MapDeserializerDoubleAsIntFix;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class URLHandler {
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile URLHandler instance;
    /**
     * Keyed by URI scheme; lookups are exact, so case must match.
     */
    private Map<String, URLHandlerInterface> handlers = new HashMap<String, URLHandlerInterface>();

    protected URLHandler() {
    }

    public static URLHandler getInstance() {
        // The first caller creates the instance and registers http and https to URLHandlerWeb, and
        // native and shijie to URLHandlerNative.
        if (instance == null) {
            synchronized (URLHandler.class) {
                if (instance == null) {
                    instance = new URLHandler();
                    instance.handlers.put("http", new URLHandlerWeb());
                    instance.handlers.put("https", new URLHandlerWeb());
                    instance.handlers.put("native", new URLHandlerNative());
                    instance.handlers.put("shijie", new URLHandlerNative());
                }
            }
        }
        return instance;
    }

    /**
     * Route-map entry point kept here as a pass-through to RouterUtils.
     */
    public static boolean open(Map params) {
        return RouterUtils.open(params);
    }

    public static boolean openURLString(String url) {

        return getInstance().openURL(url);

    }

    public static boolean open(String url) {

        return getInstance().openURL(url);

    }

    public boolean openURL(String url) {
        return openURL(url, false);
    }

    public boolean openURL(String url, boolean isDriectOpen) {
        return openURL(url, null, isDriectOpen);
    }

    public boolean openURL(String url, Activity activity, boolean isDriectOpen) {
        return openURL(url, activity, isDriectOpen, null);
    }

    /**
     * isDriectOpen is passed on to the scheme handler; URLHandlerWeb returns false when it is
     * true.
     */
    public boolean openURL(String url, Activity activity, boolean isDriectOpen, Handler handler) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);


        //sj_appinfo参数中携带json格式的路由信息
        String appinfo = uri.getQueryParameter("sj_appinfo");
        if (!TextUtils.isEmpty(appinfo)) {
            // Registered for Map<String, Object> so numbers inside the JSON go through
            // MapDeserializerDoubleAsIntFix.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new MapDeserializerDoubleAsIntFix());
            Gson gson = gsonBuilder.create();
            Map<String, Object> extraMap = null;
            // Malformed JSON leaves extraMap null, and handling falls through to scheme lookup.
            try {
                extraMap = gson.fromJson(appinfo, new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (Exception e) {
            }
            if (extraMap != null && extraMap.size() > 0) {
                try {
                    Object mapEvent = MapUtils.getMap(extraMap, "event");
                    if (mapEvent instanceof Map) {
                        String name_event = MapUtils.getString((Map) mapEvent, "name");
                        Object dicEvent = MapUtils.getMap((Map) mapEvent, "params");

                        if (!TextUtils.isEmpty(name_event)) {
                        }
                    }

                } catch (Exception exception) {
                }

                String protocol = MapUtils.getString(extraMap, "protocol");
                String target = MapUtils.getString(extraMap, "target");

                // Both protocol and target must be non-empty; then mogu and miniapp each return
                // true without consulting the router, while any other protocol continues below.
                if (!TextUtils.isEmpty(protocol) && !TextUtils.isEmpty(target)) {
                    if (protocol.equals("mogu")) {
                        try {
                            Map mapClickEX = new HashMap();
                            String page_title = MapUtils.getString(extraMap, "title", "");
                            mapClickEX.put("page_name", page_title);
                        } catch (Exception e) {
                        }
                        return true;
                    } else if (protocol.equals("miniapp")) {
                        try {
                            String appId = MapUtils.getString(extraMap, "appId", "");
                            String path = MapUtils.getString(extraMap, "path", "");
                            String miniAppID = MapUtils.getString(extraMap, "miniAppID", "");
                            int miniprogramType = MapUtils.getIntValue(extraMap, "miniprogramType", 0);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }

                // The whole JSON map, including its own target, becomes the route parameters.
                if (RouterUtils.open(extraMap)) {
                    return true;
                }
            }

        }


        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        URLHandlerInterface defaultURLHandler = handlers.get(scheme);

        return defaultURLHandler != null && defaultURLHandler.handleURL(url, isDriectOpen);
    }
}
