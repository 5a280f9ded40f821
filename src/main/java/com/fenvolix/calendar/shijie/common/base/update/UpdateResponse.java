/*
 * Holds the server's update reply as parsed by Gson. SerializedName maps snake_case JSON keys to
 * camelCase fields, and fields without it use their own names.
 */
package com.fenvolix.calendar.shijie.common.base.update;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    /**
     * UpdateAgent reads 0 here as no update and 1 as an update.
     */
    public int update;
    public float star;
    public String version;
    public String path;
    @SerializedName("source_path")
    public String sourcePath;
    @SerializedName("update_title")
    public String updateTitle;
    @SerializedName("update_sub_title")
    public String updateSubTitle;
    @SerializedName("update_log")
    public String updateLog;
    @SerializedName("cancel_desc")
    public String cancelDesc;
    @SerializedName("confirm_desc")
    public String confirmDesc;
    @SerializedName("hide_appstore_entrance_flag")
    public boolean hideAppStoreEntranceFlag;
}
