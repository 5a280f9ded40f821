/*
 * Describes one living-index cell: an icon int, the index level held in labelName, and the
 * category name in catName; all three are fixed at construction.
 */
package com.fenvolix.calendar.model;

/**
 * 生活指数的一格：图标、等级、类别名。
 */
public class ZhiShuIconBean {
    private int icon;
    /**
     * 指数等级
     */
    private String labelName;
    private String catName;

    public ZhiShuIconBean(int icon, String labelName, String catName) {
        this.icon = icon;
        this.labelName = labelName;
        this.catName = catName;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getCatName() {
        return catName;
    }
}
