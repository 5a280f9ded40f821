/*
 * Holds shared request constants; UTF_8 names a charset string.
 */
package com.fenvolix.calendar.shijie.common.base.net;

public class RequestParams {

    public static final String UTF_8 = "utf-8";

}
