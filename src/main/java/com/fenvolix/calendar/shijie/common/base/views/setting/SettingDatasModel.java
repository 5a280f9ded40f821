/*
 * Plain data for one settings row; CommonSettingView.setData reads title, tip, hide_arrow and
 * right_title.
 */
package com.fenvolix.calendar.shijie.common.base.views.setting;

public class SettingDatasModel {

    public String title;
    public String tip;
    public String type;
    public String target;
    public boolean hide_arrow;//是否隐藏箭头
    public String right_title;//右边的文本
    public boolean is_auth;
}
