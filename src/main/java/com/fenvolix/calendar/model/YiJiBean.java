/*
 * Describes one YiJi group for display: a label, an icon int and a word list, and YiJiTextAdapter
 * can take that word list to show one word per cell.
 */
package com.fenvolix.calendar.model;

import java.util.List;

/**
 * 宜忌的一组：组名、图标和该组的事项。
 */
public class YiJiBean {
    private List<String> content;
    private int icon;
    private String labelName;

    public YiJiBean(List<String> content, int icon, String labelName) {
        this.content = content;
        this.icon = icon;
        this.labelName = labelName;
    }

    public List<String> getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabelName() {
        return labelName;
    }
}
