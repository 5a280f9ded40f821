package com.fenvolix.calendar.shijie.common.base.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolix.calendar.shijie.common.base.router.urlhandler.URLHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class RouterUtils {
    public static boolean open(Map params) {


        // One-element array so the anonymous callback can set the result.
        final boolean[] found = {false};

        if (params == null) {
            return found[0];
        }


        String target = MapUtils.getString(params, "target");
        if (TextUtils.isEmpty(target)) {
            return found[0];
        }

        Uri uri = Uri.parse(target);

        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            // http链接先交给URLHandler处理
            if (scheme.startsWith("http")) {
                // A false result falls through to ordinary routing of the same target.
                if (URLHandler.getInstance().openURL(target)) {
                    return true;
                }
            }
        }

        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse("shijie://" + target);
        }


        //只取path，不带?后面的参数
        String routeTarget = uri.getPath();
        Bundle bundle = new Bundle();

        // Booleans, integers, longs and lists keep their type; any other value is stored as its
        // String.valueOf text.
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) params).entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || "target".equals(entry.getKey())) {
                continue;
            }
            Object value = entry.getValue();

            String key = entry.getKey();

            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof List) {
                bundle.putStringArrayList(key, (ArrayList<String>) value);
            } else {
                bundle.putString(key, String.valueOf(value));
            }
        }

        // Query values are written after the map entries, so a query parameter with the same name
        // replaces the map's value.
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }

        try {
            ARouter.getInstance()
                    .build(routeTarget)
                    .with(bundle)
                    .navigation(null, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                            found[0] = true;
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                        }
                    });
        } catch (Exception ignored) {

        }
        // Exceptions thrown while routing are swallowed; the result is true only if ARouter called
        // onFound.
        return found[0];
    }

    public static boolean open(String target) {

        if (TextUtils.isEmpty(target)) {
            return false;
        }
        return open(target, null);
    }

    public static boolean open(String target, String title) {

        Map map = new HashMap();
        map.put("target", target);
        // A title is added only when it has non-blank text.
        if (title != null && title.trim().length() > 0) {
            map.put("title", title);
        }
        return open(map);
    }

}
