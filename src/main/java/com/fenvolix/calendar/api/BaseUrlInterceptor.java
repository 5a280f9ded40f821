/*
 * Reroutes an OkHttp request to another server when it carries an "urlName" header. The header is
 * stripped, and its first value picks a base URL. The host, port and first path segment of the
 * request are then replaced with those of that base URL. Requests without the header pass through
 * untouched.
 */
package com.fenvolix.calendar.api;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    public BaseUrlInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> urlnameList = request.headers("urlName");
        if (urlnameList.size()>0){
            // 需要切换baseURL时候用，host和port配合使用
            // 如果有多个，以此类推
            builder.removeHeader("urlName");
            // Only the first "urlName" value counts, and any other value than base1 or base2 keeps
            // the old URL, so the rewrite changes nothing.
            String urlname = urlnameList.get(0);
            HttpUrl baseUrl=oldUrl;

            if ("base1".equals(urlname)){
                baseUrl= HttpUrl.parse(com.fenvolix.common.api.ApiService.BASE_URL);
            }else if ("base2".equals(urlname)){
                // The second server is set by the system property calendar.baseUrl2; without it,
                // the app's own back end.
                baseUrl= HttpUrl.parse(System.getProperty("calendar.baseUrl2", com.fenvolix.common.api.ApiService.BASE_URL));
            }
            // 替换host、port和第一段路径
            HttpUrl reUrl = oldUrl.newBuilder()
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .setPathSegment(0, baseUrl.pathSegments().get(0))
                    .build();

            return chain.proceed(builder.url(reUrl).build());
        }else {
            return chain.proceed(request);
        }

    }
}
