/*
 * Holds one day's schedules as a list of entries, and each entry carries its text and an HH:mm
 * reminder time; both classes extend BaseBean.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * 某一天的日程列表。
 */
public class ScheduleBean extends BaseBean {

    private List<ScheduleListBean> scheduleList;

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * One schedule entry; remindTime stays a string, so any time arithmetic has to parse it first.
     */
    public static class ScheduleListBean extends BaseBean {
        private String scheduleContent;
        /**
         * HH:mm
         */
        private String remindTime;

        public String getScheduleContent() {
            return scheduleContent;
        }

        public void setScheduleContent(String scheduleContent) {
            this.scheduleContent = scheduleContent;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }
    }
}
