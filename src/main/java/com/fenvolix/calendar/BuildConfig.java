package com.fenvolix.calendar;

/**
 * 打包时自动生成的配置和常量类
 */
public final class BuildConfig {

    /**
     * 是否开启DEBUG模式
     */
    public static final boolean DEBUG = false;

    /**
     * 渠道类型
     */
    public static final String FLAVOR = "shijie";

    /**
     * 版本名
     */
    public static final String VERSION_NAME = "1.1.04";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 113;

    /**
     * 编译的类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 当前包名
     */
    public static final String APPLICATION_ID = "com.timiinfo.calendar";

}
