/*
 * Pairs a weekday label with a check flag; the label is fixed at construction, and the flag starts
 * false until setChecked changes it.
 */
package com.fenvolix.calendar.model;

/**
 * 自定义重复时可勾选的周几。
 */
public class SelectWeekName {
    private String weekName;
    private boolean checked;

    public SelectWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getWeekName() {
        return weekName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
