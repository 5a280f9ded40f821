/*
 * Groups the entries of one modern-writing section under a title; both values are fixed at
 * construction and returned as stored, and the list is not copied.
 */
package com.fenvolix.calendar.model;

import java.util.List;

/**
 * 白话文解释的一组：标题和该组的词条。
 */
public class ModernWritingMainBean {
    private String title;
    private List<ModernWritingBean.ListBean> childList;

    public ModernWritingMainBean(String title, List<ModernWritingBean.ListBean> childList) {
        this.title = title;
        this.childList = childList;
    }

    public String getTitle() {
        return title;
    }

    public List<ModernWritingBean.ListBean> getChildList() {
        return childList;
    }
}
