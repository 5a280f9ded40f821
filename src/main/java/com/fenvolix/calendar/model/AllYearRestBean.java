/*
 * Holds a year's data as three lists: one of rest-day entries and two holiday lists that share a
 * single nested entry type. Values go in through setters and come back unchanged through getters,
 * with no checks, copies or derived values. Every list stays null until its setter runs, so
 * readers must handle null as well as empty.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Both holiday lists hold HolidayListBean, so the type cannot tell a solar entry from a lunar one.
 * Only the getter used decides which list an entry came from.
 */
public class AllYearRestBean extends BaseBean {

    /**
     * 休息日期
     */
    private List<RestDateListBean> restDateList;
    /**
     * 阳历节日
     */
    private List<HolidayListBean> holidayList;
    /**
     * 阴历节日
     */
    private List<HolidayListBean> lunarHolidayList;

    /**
     * 休息日集合
     */
    public List<RestDateListBean> getRestDateList() {
        // Returns the stored reference itself, so a caller that changes this list changes the
        // bean's contents too.
        return restDateList;
    }

    /**
     * Stores the caller's list reference as is, including null, so later changes the caller makes
     * to that list show through getRestDateList.
     */
    public void setRestDateList(List<RestDateListBean> restDateList) {
        this.restDateList = restDateList;
    }

    /**
     * 阳历节日集合
     */
    public List<HolidayListBean> getHolidayList() {
        return holidayList;
    }

    public void setHolidayList(List<HolidayListBean> holidayList) {
        this.holidayList = holidayList;
    }

    /**
     * 阴历节日集合
     */
    public List<HolidayListBean> getLunarHolidayList() {
        return lunarHolidayList;
    }

    public void setLunarHolidayList(List<HolidayListBean> lunarHolidayList) {
        this.lunarHolidayList = lunarHolidayList;
    }

    /**
     * 节日实体
     */
    public static class HolidayListBean extends BaseBean {

        /**
         * Kept as a plain string, and nothing here checks its format or matches it against
         * rest-day entries.
         */
        private String calendarDateId;
        /**
         * 是否显示 true 是 false 否
         */
        private boolean showCalendar;
        /**
         * 节日名称
         */
        private String calendarName;

        public String getCalendarDateId() {
            return calendarDateId;
        }

        public void setCalendarDateId(String calendarDateId) {
            this.calendarDateId = calendarDateId;
        }

        /**
         * Returns false until setShowCalendar is called, so an entry whose flag was never set
         * reads as not shown.
         */
        public boolean isShowCalendar() {
            return showCalendar;
        }

        public void setShowCalendar(boolean showCalendar) {
            this.showCalendar = showCalendar;
        }

        public String getCalendarName() {
            return calendarName;
        }

        public void setCalendarName(String calendarName) {
            this.calendarName = calendarName;
        }
    }

    /**
     * 休息日实体
     */
    public static class RestDateListBean extends BaseBean {

        private String calendarDateId;
        /**
         * 是否休息
         */
        private int ifRest;
        /**
         * 名称
         */
        private String holiday;

        /**
         * The flag is stored as an int rather than a boolean, so it reads 0 until set and returns
         * whatever int the setter was given, with no range check.
         */
        public int getIfRest() {
            return ifRest;
        }

        public void setIfRest(int ifRest) {
            this.ifRest = ifRest;
        }

        public String getCalendarDateId() {
            return calendarDateId;
        }

        public void setCalendarDateId(String calendarDateId) {
            this.calendarDateId = calendarDateId;
        }

        public String getHoliday() {
            return holiday;
        }

        public void setHoliday(String holiday) {
            this.holiday = holiday;
        }
    }
}
