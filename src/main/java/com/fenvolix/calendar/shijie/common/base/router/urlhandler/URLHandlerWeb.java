/*
 * Opens an http or https URL in the route "/base/web", passing the full URL as the url parameter.
 */
package com.fenvolix.calendar.shijie.common.base.router.urlhandler;

import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * http
 * https
 */
public class URLHandlerWeb implements URLHandlerInterface {
    @Override
    public boolean handleURL(String url, boolean driectOpen) {
        // A direct-open request is declined with false.
        if (driectOpen) {
            return false;
        }

        Map map = new HashMap();
        map.put("target", "/base/web");
        map.put("url", url);

        return RouterUtils.open(map);
    }
}
