/*
 * Gives static access to the Retrofit proxies for Api and NetApi, each obtained from the shared
 * ApiService instance.
 */
package com.fenvolix.calendar.api;

import com.fenvolix.calendar.api.shijie.NetApi;
import com.fenvolix.common.api.ApiService;

public class ApiUtil {

    public static Api getApi() {
        return ApiService.getInstance().getApi(Api.class);
    }

    public static NetApi getNetAPi() {
        return ApiService.getInstance().getApi(NetApi.class);
    }
}
