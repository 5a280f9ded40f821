/*
 * Routes a native or shijie URL through RouterUtils, passing its query parameters as string map
 * entries.
 */
package com.fenvolix.calendar.shijie.common.base.router.urlhandler;

import android.net.Uri;

import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;

import java.util.HashMap;
import java.util.Map;

public class URLHandlerNative implements URLHandlerInterface {

    @Override
    public boolean handleURL(String url, boolean driectOpen) {
        Uri uri = Uri.parse(url);

        Map map = new HashMap();

        for (String parameterName : uri.getQueryParameterNames()) {
            map.put(parameterName, uri.getQueryParameter(parameterName));
        }

        String target = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        map.put("target", target);

        return RouterUtils.open(map);
    }
}
