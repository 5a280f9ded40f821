/*
 * Holds the route path for user settings as a shared compile-time string constant.
 */
package com.fenvolix.calendar.api.shijie;

public class ConstRouter {

    public static final String SETTING_BASE = "/user/setting";

}
