/*
 * Carries the status code and message shared by the ad replies, and callers treat status 200 as
 * success.
 */
package com.fenvolix.calendar.api.shijie.data;

public class BaseAPIResponse {
    /**
     * 状态码
     */
    public int status;
    /**
     * 描述
     */
    public String msg;

}
