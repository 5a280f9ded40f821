/*
 * Carries one of two results over RxBus; the constructor used decides which field is set, and the
 * other keeps its default of false or null.
 */
package com.fenvolix.calendar.event;

/**
 * RxBus 事件：保存日程的结果（success），或选好的重复周几（type，如 "周一,周三"）
 */
public class ResultEvent {
    private boolean success;
    private String type;

    public ResultEvent(boolean success) {
        this.success = success;
    }

    public ResultEvent(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }
}
