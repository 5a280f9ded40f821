/*
 * Holds one day's detail: a nested record with many text fields, plus a few top-level values and a
 * list of strings. All access is through plain getters and setters, with no parsing, copying or
 * validation. The strings, the nested record and the list stay null, and weekNumber stays 0, until
 * set. Several nested fields are typed Object, so readers must check the runtime type before
 * casting.
 */
package com.fenvolix.calendar.model;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * The top-level shichen and the nested record's shichen are separate fields. Setting one never
 * updates the other, so callers must choose which one they read.
 */
public class YellowCalendarBean extends BaseBean {

    /**
     * Stays null until set, so every read through the nested record must guard against a missing
     * record first.
     */
    private CalendarDateMessageBean calendarDateMessage;
    private String shichen;
    private String starsName;
    private String animalName;
    /**
     * Defaults to 0 and accepts any int, because no range is checked.
     */
    private int weekNumber;
    /**
     * Kept apart from the shichen string, and nothing keeps the list and that string consistent
     * with each other.
     */
    private List<String> shichenList;

    public CalendarDateMessageBean getCalendarDateMessage() {
        return calendarDateMessage;
    }

    public void setCalendarDateMessage(CalendarDateMessageBean calendarDateMessage) {
        // Stores the given record reference, so later changes to that record show up through this
        // bean.
        this.calendarDateMessage = calendarDateMessage;
    }

    public String getShichen() {
        return shichen;
    }

    public void setShichen(String shichen) {
        this.shichen = shichen;
    }

    public String getStarsName() {
        return starsName;
    }

    public void setStarsName(String starsName) {
        this.starsName = starsName;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public List<String> getShichenList() {
        return shichenList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, including null.
     */
    public void setShichenList(List<String> shichenList) {
        this.shichenList = shichenList;
    }

    /**
     * Unlike the other nested entry types in this package, this record extends no base type and
     * inherits only from Object.
     */
    public static class CalendarDateMessageBean {
        /**
         * Typed Object here, while the other beans hold calendarDateId as a String. Readers get
         * back whatever object was set and must cast it themselves.
         */
        private Object calendarDateId;
        private String yearMonth;
        private String xingZuo;
        /**
         * Typed Object, so no date type or format is imposed on whatever value is stored.
         */
        private Object updateDate;
        private Object updatePerson;
        private String taishen;
        private String jishen;
        private String dangRiShengXiao;
        private String shichen;
        private String lunar;
        /**
         * An Object field, so its shape is defined only by what the setter received.
         */
        private Object shiChenJiXiong;
        private String jiri;
        private String weekday;
        private String holiday;
        /**
         * Typed Object here, while RestDateListBean stores ifRest as an int. The two cannot be
         * compared without first checking the runtime type.
         */
        private Object ifRest;
        private String xishen;
        private String wuxing;
        private String caishen;
        private String baiji;
        private String fushen;
        private String suici;
        private String xiongshen;
        private String beiChongShengXiao;
        private String xiongShaFangWei;
        private String animalsYear;
        /**
         * Like CalendarBean, this record keeps yi and ji as two separate raw strings with no
         * splitting applied.
         */
        private String yi;
        private String ji;
        /**
         * Typed Object here, while AuspiciousBean holds xingSuZhiRi as a String.
         */
        private Object xingSuZhiRi;
        private String zhiri;

        /**
         * Returns the stored Object unchanged. Casting it to the wrong type throws
         * ClassCastException at the caller.
         */
        public Object getCalendarDateId() {
            return calendarDateId;
        }

        public void setCalendarDateId(Object calendarDateId) {
            this.calendarDateId = calendarDateId;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getXingZuo() {
            return xingZuo;
        }

        public void setXingZuo(String xingZuo) {
            this.xingZuo = xingZuo;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdatePerson() {
            return updatePerson;
        }

        public void setUpdatePerson(Object updatePerson) {
            this.updatePerson = updatePerson;
        }

        public String getTaishen() {
            return taishen;
        }

        public void setTaishen(String taishen) {
            this.taishen = taishen;
        }

        public String getJishen() {
            return jishen;
        }

        public void setJishen(String jishen) {
            this.jishen = jishen;
        }

        public String getDangRiShengXiao() {
            return dangRiShengXiao;
        }

        public void setDangRiShengXiao(String dangRiShengXiao) {
            this.dangRiShengXiao = dangRiShengXiao;
        }

        public String getShichen() {
            return shichen;
        }

        public void setShichen(String shichen) {
            this.shichen = shichen;
        }

        public String getLunar() {
            return lunar;
        }

        public void setLunar(String lunar) {
            this.lunar = lunar;
        }

        public Object getShiChenJiXiong() {
            return shiChenJiXiong;
        }

        /**
         * Accepts any object, including null, and no type is checked at assignment.
         */
        public void setShiChenJiXiong(Object shiChenJiXiong) {
            this.shiChenJiXiong = shiChenJiXiong;
        }

        public String getJiri() {
            return jiri;
        }

        public void setJiri(String jiri) {
            this.jiri = jiri;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getHoliday() {
            return holiday;
        }

        public void setHoliday(String holiday) {
            this.holiday = holiday;
        }

        public Object getIfRest() {
            return ifRest;
        }

        /**
         * Any object or null is accepted, so a caller expecting a number must check instanceof
         * before unboxing.
         */
        public void setIfRest(Object ifRest) {
            this.ifRest = ifRest;
        }

        public String getXishen() {
            return xishen;
        }

        public void setXishen(String xishen) {
            this.xishen = xishen;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public String getCaishen() {
            return caishen;
        }

        public void setCaishen(String caishen) {
            this.caishen = caishen;
        }

        public String getBaiji() {
            return baiji;
        }

        public void setBaiji(String baiji) {
            this.baiji = baiji;
        }

        public String getFushen() {
            return fushen;
        }

        public void setFushen(String fushen) {
            this.fushen = fushen;
        }

        public String getSuici() {
            return suici;
        }

        public void setSuici(String suici) {
            this.suici = suici;
        }

        public String getXiongshen() {
            return xiongshen;
        }

        public void setXiongshen(String xiongshen) {
            this.xiongshen = xiongshen;
        }

        public String getBeiChongShengXiao() {
            return beiChongShengXiao;
        }

        public void setBeiChongShengXiao(String beiChongShengXiao) {
            this.beiChongShengXiao = beiChongShengXiao;
        }

        public String getXiongShaFangWei() {
            return xiongShaFangWei;
        }

        public void setXiongShaFangWei(String xiongShaFangWei) {
            this.xiongShaFangWei = xiongShaFangWei;
        }

        public String getAnimalsYear() {
            return animalsYear;
        }

        public void setAnimalsYear(String animalsYear) {
            this.animalsYear = animalsYear;
        }

        public String getYi() {
            return yi;
        }

        /**
         * Stores the string exactly as given, without trimming, splitting or checking it against
         * ji.
         */
        public void setYi(String yi) {
            this.yi = yi;
        }

        public String getJi() {
            return ji;
        }

        public void setJi(String ji) {
            this.ji = ji;
        }

        public Object getXingSuZhiRi() {
            return xingSuZhiRi;
        }

        /**
         * No check is made on the object passed in, so callers decide what it holds.
         */
        public void setXingSuZhiRi(Object xingSuZhiRi) {
            this.xingSuZhiRi = xingSuZhiRi;
        }

        public String getZhiri() {
            return zhiri;
        }

        /**
         * Stores the string as given, and nothing links it to the record's other day fields.
         */
        public void setZhiri(String zhiri) {
            this.zhiri = zhiri;
        }
    }
}
