package com.fenvolix.calendar.shijie.common.base.router.urlhandler;

import android.net.Uri;

import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;

import java.util.HashMap;
import java.util.Map;

public class URLHandlerNative implements URLHandlerInterface {

    @Override
    public boolean handleURL(String str, boolean driectOpen) {
        Uri uri = Uri.parse(str);

        Map map = new HashMap();

        for (String parameterName : uri.getQueryParameterNames()) {
            map.put(parameterName, uri.getQueryParameter(parameterName));
        }

        String target = str.contains("?") ? str.substring(0, str.indexOf("?")) : str;
        map.put("target", target);

        return RouterUtils.open(map);
    }
}
