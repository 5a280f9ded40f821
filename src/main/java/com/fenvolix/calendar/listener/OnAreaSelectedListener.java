/*
 * Callback interface whose one method hands three string ids to the implementer.
 */
package com.fenvolix.calendar.listener;

/**
 * 选择地址
 */
public interface OnAreaSelectedListener {
    void onSelect(String pId, String sId, String qId);
}
