/*
 * Carries a list of schedule entries, each pairing a date string with an id string, through plain
 * accessors that neither copy nor check anything.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class UserAllScheduleBeBean extends BaseBean {


    private List<CalendarScheduleListBean> calendarScheduleList;

    public List<CalendarScheduleListBean> getCalendarScheduleList() {
        return calendarScheduleList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear here, and null is
     * stored as is.
     */
    public void setCalendarScheduleList(List<CalendarScheduleListBean> calendarScheduleList) {
        this.calendarScheduleList = calendarScheduleList;
    }

    public static class CalendarScheduleListBean extends BaseBean {
        /**
         * A plain string: no date format is parsed or enforced, so ordering or comparing entries
         * is left to the caller.
         */
        private String scheduleDate;
        private String scheduleId;

        public String getScheduleDate() {
            return scheduleDate;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        /**
         * Returns null until setScheduleId runs, and ids are not checked for uniqueness across the
         * list.
         */
        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }
    }
}
