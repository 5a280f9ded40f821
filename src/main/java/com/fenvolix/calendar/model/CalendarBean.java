/*
 * Wraps a list of per-date entries. Each entry holds a date id, two opposing text fields and two
 * more strings, all set and read through plain accessors. Nothing is split, parsed or checked, and
 * every value is null until set.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class CalendarBean extends BaseBean {

    private List<MonthDateMessageBean> monthDateMessage;

    public List<MonthDateMessageBean> getMonthDateMessage() {
        return monthDateMessage;
    }

    /**
     * Keeps the caller's list reference, including null, rather than a copy.
     */
    public void setMonthDateMessage(List<MonthDateMessageBean> monthDateMessage) {
        this.monthDateMessage = monthDateMessage;
    }

    /**
     * Each entry stores its text exactly as given. Any splitting of yi or ji into separate items
     * must be done by the caller.
     */
    public static class MonthDateMessageBean extends BaseBean {
        /**
         * 日期
         */
        private String calendarDateId;
        private String animalsYear;
        /**
         * 不宜
         */
        private String ji;
        /**
         * 宜
         */
        private String yi;
        private String suici;

        public String getCalendarDateId() {
            return calendarDateId;
        }

        public void setCalendarDateId(String calendarDateId) {
            this.calendarDateId = calendarDateId;
        }

        /**
         * Returns the raw string or null, and the value is never reconciled with yi.
         */
        public String getJi() {
            return ji;
        }

        public void setJi(String ji) {
            this.ji = ji;
        }

        public String getAnimalsYear() {
            return animalsYear;
        }

        public void setAnimalsYear(String animalsYear) {
            this.animalsYear = animalsYear;
        }

        public String getSuici() {
            return suici;
        }

        public void setSuici(String suici) {
            this.suici = suici;
        }

        public String getYi() {
            return yi;
        }

        public void setYi(String yi) {
            this.yi = yi;
        }
    }
}
