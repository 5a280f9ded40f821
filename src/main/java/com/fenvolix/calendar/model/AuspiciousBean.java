/*
 * Wraps one list of per-day entries, where each entry carries several text fields plus one int day
 * count. Everything is read and written through plain accessors with no parsing or checks. The
 * list and every string stay null, and the day count stays 0, until a setter runs.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class AuspiciousBean extends BaseBean {

    /**
     * Accessed by reference: the getter returns this same list and the setter keeps the caller's
     * list, so changes on either side are shared.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each field of an entry is independent, and no setter updates or validates another field,
     * even where two fields describe the same day.
     */
    public static class ListBean extends BaseBean {
        /**
         * 值日
         */
        private String zhiri;
        private String animalsYear;
        private String calendarDateId;
        /**
         * 星宿值日
         */
        private String xingSuZhiRi;
        private String lunar;
        private String weekday;
        /**
         * Defaults to 0, so an entry whose count was never set cannot be told apart from one with
         * a real difference of zero.
         */
        private int dayDifference;
        /**
         * 吉日
         */
        private String jiri;
        private String suici;

        public String getZhiri() {
            return zhiri;
        }

        public void setZhiri(String zhiri) {
            this.zhiri = zhiri;
        }

        public String getAnimalsYear() {
            return animalsYear;
        }

        public void setAnimalsYear(String animalsYear) {
            this.animalsYear = animalsYear;
        }

        public String getCalendarDateId() {
            return calendarDateId;
        }

        public void setCalendarDateId(String calendarDateId) {
            this.calendarDateId = calendarDateId;
        }

        public String getXingSuZhiRi() {
            return xingSuZhiRi;
        }

        public void setXingSuZhiRi(String xingSuZhiRi) {
            this.xingSuZhiRi = xingSuZhiRi;
        }

        public String getLunar() {
            return lunar;
        }

        public void setLunar(String lunar) {
            this.lunar = lunar;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public int getDayDifference() {
            return dayDifference;
        }

        /**
         * Accepts any int, negative or large, because no range is enforced here.
         */
        public void setDayDifference(int dayDifference) {
            this.dayDifference = dayDifference;
        }

        public String getJiri() {
            return jiri;
        }

        public void setJiri(String jiri) {
            this.jiri = jiri;
        }

        public String getSuici() {
            return suici;
        }

        public void setSuici(String suici) {
            this.suici = suici;
        }
    }
}
