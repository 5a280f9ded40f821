/*
 * Callback interface whose one method passes an id string and a result string to the implementer.
 */
package com.fenvolix.calendar.listener;

/**
 * 单项选择
 */
public interface OnSingleSelectListener {
    void onSelect(String id, String result);
}
