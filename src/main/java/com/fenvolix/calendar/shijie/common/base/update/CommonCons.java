/*
 * Shared constants for the APK update download: a preference key, a folder and a file name.
 */
package com.fenvolix.calendar.shijie.common.base.update;

import java.io.File;

public class CommonCons {

    public static final String DOWNLOAD_APK_ID_PREFS = "download_apk_id_prefs";
    public static final String SAVE_APP_LOCATION = "/download";
    public static final String SAVE_APP_NAME = "shijie_calendar.apk";
    /**
     * With separator "/", this yields /sdcard/download/shijie_calendar.apk.
     */
    public static final String APP_FILE_NAME = "/sdcard"
            + SAVE_APP_LOCATION
            + File.separator + SAVE_APP_NAME;

}
