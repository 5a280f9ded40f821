package com.fenvolix.calendar.widget.picker;

import java.util.List;

/**
 * 行政区划（省 / 市 / 区县）的一项
 */
public interface Division extends PickerView.PickerItem {
    /**
     * Implementations also supply PickerItem's text and value for the picker columns.
     */
    String getName();

    /**
     * 上一级，省的上一级为 null
     */
    Division getParent();

    /**
     * 下一级，区县的下一级为空列表
     */
    List<? extends Division> getChildren();
}
