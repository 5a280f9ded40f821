/*
 * Public static text values for the package name, the app name and a short package label. They can
 * be reassigned at runtime.
 */
package com.fenvolix.calendar.shijie.common.base.config;

/**
 * SDK 全局变量
 */

public class SDKConfig {

    public static String Package_Name = "com.timiinfo.calendar";

    public static String APP_Name = "calendar";

    public static String Package = "calendar";
}
