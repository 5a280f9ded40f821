/*
 * Supplies one PickerView row: getText is the text the row shows and getValue is what a selection
 * of that row stands for; both are set once.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.calendar.widget.picker.PickerView;

/**
 * 单列选择器的一项：显示文字和对应的值。
 */
public class NameAndValueBean implements PickerView.PickerItem {
    private String text;
    private String value;

    public NameAndValueBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return value;
    }
}
